package o6;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import java.util.List;

import com.github.mikephil.charting.data.DataSet;

/** A bar data set (BarDataSet). */
public class b_2 extends DataSet<c_2> implements s6.a_2 {
    /** stack size */
    public int o = 1;
    /** stack labels */
    public String[] z = new String[]{"Stack"};

    public b_2(List<c_2> values, String label) {
        super(values, label);
    }
}

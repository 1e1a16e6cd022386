package o6;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.DataSet;

/** A line data set (LineDataSet). */
public class o_2 extends DataSet<m_2> implements s6.e_2 {
    /** circle colours */
    public List<Integer> B = new ArrayList<>();
    /** draw circles, draw circle holes */
    public boolean J = true, I = true;
    /** dash of the line, or null for a solid line */
    public DashPathEffect G;

    public o_2(List<m_2> values, String label) {
        super(values, label);
    }
}

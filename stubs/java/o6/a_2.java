package o6;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import java.util.Arrays;
import java.util.List;

/** Bar data (BarData): the bar data sets and the bar width in x units. */
public class a_2 {
    public final List<s6.a_2> sets;
    /** bar width */
    public float j = 0.85f;

    public a_2(s6.a_2... sets) {
        this.sets = Arrays.asList(sets);
    }
}

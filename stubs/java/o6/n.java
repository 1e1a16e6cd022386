package o6;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import java.util.Arrays;
import java.util.List;

/** Line data (LineData): the line data sets. */
public class n {
    public final List<s6.e_2> sets;

    public n(s6.e_2... sets) {
        this.sets = Arrays.asList(sets);
    }
}

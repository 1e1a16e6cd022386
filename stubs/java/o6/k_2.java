package o6;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

/** Combined data (CombinedData): line data (j) and bar data (k) drawn in one chart. */
public class k_2 {
    public n j;
    public a_2 k;

    /** notifyDataChanged: nothing is cached here, so there is nothing to recompute. */
    public void h() {
    }
}

package o6;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

/** A bar entry (BarEntry). */
public class c_2 extends m_2 {
    public c_2(float x, float y) {
        super(x, y);
    }
}

// Stand-in for the Jericho HTML Parser's tag type prefix tree node (shrunk name yd.q1_2); the
// library is not served here.
package yd;

public class q1_2 {

    /** Root of the tree of registered start delimiters. */
    public static final q1_2 e = new q1_2(null, '\0');

    /** parent */
    public q1_2 a;
    /** children, null when none */
    public q1_2[] c;
    /** tag types whose delimiter ends here, null when none */
    public p1_2[] d;
    public final char ch;

    public q1_2(q1_2 parent, char ch) {
        this.a = parent;
        this.ch = ch;
    }

    /** The child for the next delimiter character, or null. */
    public q1_2 e(char next) {
        if (c != null) {
            for (q1_2 child : c) {
                if (child.ch == next) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Index of the tag type in d, or -1. */
    public int f(p1_2 type) {
        if (d != null) {
            for (int i = 0; i < d.length; i++) {
                if (d[i] == type) {
                    return i;
                }
            }
        }
        return -1;
    }
}

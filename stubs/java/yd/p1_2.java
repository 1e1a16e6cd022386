// Stand-in for the Jericho HTML Parser's TagType (shrunk name yd.p1_2); the library is not served
// here. A tag type is known by its start delimiter; register() (c) files it in the prefix tree.
package yd;

public class p1_2 {

    /** The parser's logger, made on first use. */
    public static h0_2.Logger g_2;

    /** Start delimiter, e.g. "<?php". */
    public final String b;
    public final String name;

    public p1_2(String name, String startDelimiter) {
        this.name = name;
        this.b = startDelimiter;
    }

    /** register(): adds this type under its start delimiter. */
    public void c() {
        synchronized (q1_2.class) {
            q1_2 node = q1_2.e;
            for (int i = 0; i < b.length(); i++) {
                q1_2 child = node.e(b.charAt(i));
                if (child == null) {
                    child = new q1_2(node, b.charAt(i));
                    node.c = append(node.c, child, new q1_2[0]);
                }
                node = child;
            }
            if (node.f(this) == -1) {
                node.d = append(node.d, this, new p1_2[0]);
            }
        }
    }

    private static <T> T[] append(T[] array, T item, T[] empty) {
        int length = array == null ? 0 : array.length;
        T[] grown = java.util.Arrays.copyOf(array == null ? empty : array, length + 1);
        grown[length] = item;
        return grown;
    }

    @Override
    public String toString() {
        return name;
    }
}

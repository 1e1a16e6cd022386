// Stand-in for the Jericho HTML Parser's PHPTagTypes (shrunk name yd.e0_2); the library is not
// served here. a is the short form "<?", which the engine takes out again.
package yd;

public final class e0_2 {
    public static final p1_2 a = new p1_2("PHP short tag", "<?");
    public static final p1_2[] b = {
        new p1_2("PHP standard tag", "<?php"),
        a,
        new p1_2("PHP script", "<script"),
    };
}

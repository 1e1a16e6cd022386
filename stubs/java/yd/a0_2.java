// Stand-in for the Jericho HTML Parser's MasonTagTypes (shrunk name yd.a0_2); the library is not
// served here.
package yd;

public final class a0_2 {
    public static final p1_2[] a = {
        new p1_2("mason component call", "<&"),
        new p1_2("mason component called with content", "<&|"),
        new p1_2("mason component called with content end", "</&>"),
        new p1_2("mason named block", "<%"),
        new p1_2("mason named block end", "</%"),
    };
}

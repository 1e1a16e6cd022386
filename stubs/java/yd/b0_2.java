// Stand-in for the Jericho HTML Parser's MicrosoftConditionalCommentTagTypes (shrunk name yd.b0_2);
// the library is not served here.
package yd;

public final class b0_2 {
    public static final p1_2[] b = {
        new p1_2("downlevel-hidden conditional comment IF", "<!--[if"),
        new p1_2("downlevel-hidden conditional comment ENDIF", "<![endif]-->"),
        new p1_2("downlevel-revealed conditional comment IF", "<![if"),
        new p1_2("downlevel-revealed conditional comment ENDIF", "<![endif]>"),
    };
}

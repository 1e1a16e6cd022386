// Stand-in for the reader that the Jericho HTML Parser opens on a detected encoding (shrunk name
// yd.i_2); the library is not served here.
package yd;

import java.io.IOException;
import java.io.InputStreamReader;

public class i_2 extends InputStreamReader {
    public i_2(j1_2 detector) throws IOException {
        super(detector.stream, detector.charset);
        if (detector.charset.name().startsWith("UTF-16")) {
            skip(1);
        }
    }
}

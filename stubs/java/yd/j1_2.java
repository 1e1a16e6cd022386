// Stand-in for the Jericho HTML Parser's EncodingDetector (shrunk name yd.j1_2); the library is
// not served here. It picks the charset of a stream: a byte order mark, the connection's
// content type, or UTF-8.
package yd;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class j1_2 {
    public final InputStream stream;
    public Charset charset = StandardCharsets.UTF_8;

    public j1_2(InputStream in) throws IOException {
        stream = new BufferedInputStream(in);
        detect();
    }

    public j1_2(URLConnection connection) throws IOException {
        this(connection.getInputStream());
        String type = connection.getContentType();
        int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        if (at != -1) {
            try {
                charset = Charset.forName(type.substring(at + 8).trim());
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void detect() throws IOException {
        stream.mark(3);
        int b0 = stream.read(), b1 = stream.read(), b2 = stream.read();
        stream.reset();
        if (b0 == 0xFE && b1 == 0xFF) {
            charset = StandardCharsets.UTF_16BE;
        } else if (b0 == 0xFF && b1 == 0xFE) {
            charset = StandardCharsets.UTF_16LE;
        } else if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
            stream.skip(3);
        }
    }
}

// Stand-in for the Jericho HTML Parser's Source (shrunk name yd.h0_2); the library is not served
// here. The text is parsed with jsoup (served), keeping tag and attribute names as written.
package yd;

import android.util.Log;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class h0_2 {

    /** The parser's logger (Jericho's Logger); h logs a message at info level. */
    public interface Logger {
        void h(String message);
    }

    public final String text;
    final IdentityHashMap<Element, h_2> elements = new IdentityHashMap<>();
    private List<h_2> all;

    public h0_2(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[8192];
        for (int n; (n = reader.read(buffer)) != -1; ) {
            builder.append(buffer, 0, n);
        }
        reader.close();
        text = builder.toString();
    }

    /** newLogger() */
    public static Logger X() {
        return message -> Log.i("Source", message);
    }

    /** getAllElements(): every element in document order. */
    public List<h_2> B() {
        if (all == null) {
            all = new ArrayList<>();
            Document document = Parser.xmlParser().parseInput(text, "");
            for (Element element : document.getAllElements()) {
                if (element != document) {
                    h_2 wrapped = new h_2(this, element);
                    elements.put(element, wrapped);
                    all.add(wrapped);
                }
            }
        }
        return all;
    }

    @Override
    public String toString() {
        return text;
    }
}

// Stand-in for the Jericho HTML Parser's Element (shrunk name yd.h_2); the library is not served
// here. j is its start tag, n its depth (-1 until the parent has been looked up).
package yd;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;

public class h_2 {

    /** Jericho's StartTag: j is the tag name, o the attributes. */
    public static final class StartTag {
        public final String j;
        public final Attributes o;

        StartTag(Element element) {
            j = element.tagName();
            o = element.attributes();
        }
    }

    public final h0_2 source;
    public final Element element;
    public final StartTag j;
    public int n = -1;

    h_2(h0_2 source, Element element) {
        this.source = source;
        this.element = element;
        this.j = new StartTag(element);
    }

    /** getAttributeValue(name): null when the attribute is absent. */
    public String x(String name) {
        return element.hasAttr(name) ? element.attr(name) : null;
    }

    /** getParentElement(): also fills in the depth. */
    public h_2 F() {
        Element parent = element.parent();
        h_2 result = parent == null ? null : source.elements.get(parent);
        if (n == -1) {
            int depth = 0;
            for (Element up = parent; up != null && source.elements.containsKey(up); up = up.parent()) {
                depth++;
            }
            n = depth;
        }
        return result;
    }

    /** getContent(): the part between the start and end tags. */
    public Element C() {
        return element;
    }
}

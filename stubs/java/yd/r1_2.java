// Stand-in for the Jericho HTML Parser's TextExtractor (shrunk name yd.r1_2); the library is not
// served here. toString() gives the text of the content with white space collapsed.
package yd;

import org.jsoup.nodes.Element;

public class r1_2 {
    private final Element content;

    public r1_2(Element content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content.text();
    }
}

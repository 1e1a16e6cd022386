package node;

import com.lanbevia.runaengine.data.BDBePubEnum;

/**
 * Title or author of an NCX document: its kind, its text and the attributes of an attached image
 * or audio clip.
 */
public class TextNode {
    public BDBePubEnum type;
    public String text = "";
    public String alt;
    public String className;
    public String src;
    public String start;
    public String end;

    public void setType(BDBePubEnum type) { this.type = type; }
    public void setAlt(String alt) { this.alt = alt; }
    public void setClassName(String className) { this.className = className; }
    public void setSrc(String src) { this.src = src; }
    public void setStart(String start) { this.start = start; }
    public void setEnd(String end) { this.end = end; }
}

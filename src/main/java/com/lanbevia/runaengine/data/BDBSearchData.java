/*
 * Carries one search hit. It holds strings for type, draw, start and end, the sentence, id, href,
 * style, spine, section path (sp) and edition (ed), plus an int index. Fields are public with
 * getters and setters. Either constructor may be used, and toString renders the fields as one
 * brace-wrapped line.
 */
package com.lanbevia.runaengine.data;

public class BDBSearchData {
    /**
     * sp and ed receive the constructor arguments named sectionPath and edition. The full
     * constructor leaves spine null.
     */
    public String type , draw , start , end , sentence, id, href , style, spine, sp, ed;
    public int index;

    /**
     * Leaves every string field null and index at 0. Values arrive only through setters or direct
     * field writes.
     */
    public BDBSearchData() {

    }

    /**
     * The argument order differs from the field order: index comes tenth and style comes last.
     * spine is not set here.
     */
    public BDBSearchData(String type, String draw, String start, String end, String sentence, String id, String href, String sectionPath, String edition, int index, String style) {
        this.type = type;
        this.draw = draw;
        this.start = start;
        this.end = end;
        this.sentence = sentence;
        this.id = id;
        this.href = href;
        this.sp = sectionPath;
        this.ed = edition;
        this.index = index;
        this.style = style;
    }

    public String getDraw() {
        return draw;
    }

    public String getEnd() {
        return end;
    }

    public String getEd() {
        return ed;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getSentence() {
        return sentence;
    }

    public String getSp() {
        return sp;
    }

    public String getSpine() {
        return spine;
    }

    public String getStart() {
        return start;
    }

    public String getStyle() {
        return style;
    }

    public String getType() {
        return type;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setSp(String sectionPath) {
        this.sp = sectionPath;
    }

    public void setSpine(String spine) {
        this.spine = spine;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "{" +
                "type='" + type + '\'' +
                ", draw='" + draw + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", sentence='" + sentence + '\'' +
                ", id='" + id + '\'' +
                ", href='" + href + '\'' +
                ", sp='" + sp + '\'' +
                ", ed='" + ed + '\'' +
                ", index=" + index +
                ", style='" + style + '\'' +
                '}';
    }
}

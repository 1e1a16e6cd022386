/*
 * Holds one piece of text together with where it sits. The strings are type, draw type, anchor id
 * and href, the sentence itself, and start and end CFI. The ints are index, start and end page,
 * spine, row and cell. Every field is public and has a matching getter and setter, so callers may
 * use either. No setter checks its value. The class implements Serializable, so instances can be
 * written out with standard Java serialization.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;

public class AVDTTSText implements Serializable {
    /**
     * The setters store whatever they are given, so any of these strings becomes null if null is
     * passed in.
     */
    public String type , drawType , anchorId , anchorHref , sentence , startCfi , endCfi;
    public int index , startPage , endPage , spine , row , cell;

    /**
     * Sets every string to empty and every int to zero. Until a setter stores null, no getter
     * returns null.
     */
    public AVDTTSText() {
        type = "";
        index = 0;
        drawType = "";
        anchorId = "";
        anchorHref = "";
        sentence = "";
        startPage = 0;
        endPage = 0;
        spine = 0;
        row = 0;
        cell = 0;
        startCfi = "";
        endCfi = "";
    }

    public String getAnchorHref() {
        return anchorHref;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public int getCell() {
        return cell;
    }

    public String getDrawType() {
        return drawType;
    }

    public String getEndCfi() {
        return endCfi;
    }

    public int getEndPage() {
        return endPage;
    }

    public int getIndex() {
        return index;
    }

    public int getRow() {
        return row;
    }

    public String getSentence() {
        return sentence;
    }

    public int getSpine() {
        return spine;
    }

    public String getStartCfi() {
        return startCfi;
    }

    public int getStartPage() {
        return startPage;
    }

    public String getType() {
        return type;
    }

    public void setAnchorHref(String anchorHref) {
        this.anchorHref = anchorHref;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    public void setDrawType(String drawType) {
        this.drawType = drawType;
    }

    public void setEndCfi(String endCfi) {
        this.endCfi = endCfi;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setSpine(int spine) {
        this.spine = spine;
    }

    public void setStartCfi(String startCfi) {
        this.startCfi = startCfi;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setType(String type) {
        this.type = type;
    }
}

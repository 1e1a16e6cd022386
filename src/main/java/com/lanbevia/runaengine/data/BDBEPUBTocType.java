/*
 * Names the kinds of table of contents. Each constant carries a lowercase string that toString
 * returns instead of the constant name, so NCX prints as "ncx".
 */
package com.lanbevia.runaengine.data;

public enum BDBEPUBTocType {
    NONE("none"),
    NCX("ncx"),
    NAV("nav"),
    TOC("toc"),
    ALL("all");

    public String value;

    BDBEPUBTocType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

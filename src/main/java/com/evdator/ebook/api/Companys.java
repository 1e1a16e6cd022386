/*
 * Mutable bean for one company entry with code, name, logo URL, color, subname and mode strings,
 * all starting empty rather than null. CPList holds these in its list. Each value is stored as a
 * plain string without parsing, so a color or URL is kept in whatever form it arrives in. Setters
 * accept null, which replaces the empty default.
 */
package com.evdator.ebook.api;

public final class Companys {
    private String code;
    private String color;
    private String logourl;
    private String mode;
    private String name;
    private String subname;

    public Companys() {
        this.code = "";
        this.name = "";
        this.logourl = "";
        this.color = "";
        this.subname = "";
        this.mode = "";
    }

    public final String getCode() {
        return this.code;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getLogourl() {
        return this.logourl;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSubname() {
        return this.subname;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSubname(String subname) {
        this.subname = subname;
    }
}

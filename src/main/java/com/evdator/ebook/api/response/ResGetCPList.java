/*
 * Holds a total and a list of Company entries, each made of six strings, through plain getters and
 * setters. Unlike the lists in the other responses, companys starts null, so callers of
 * getCompanys must check for null before iterating.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

public final class ResGetCPList extends ResBukersBaseObject {

    /**
     * total is set independently of companys; nothing here keeps it equal to the list size.
     */
    private Integer total = 0;
    private ArrayList<Company> companys;

    final public ArrayList<Company> getCompanys() {
        return this.companys;
    }

    final public Integer getTotal() {
        return this.total;
    }

    final public void setCompanys(ArrayList<Company> companys) {
        this.companys = companys;
    }

    final public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Not static, so each Company holds a reference to an enclosing ResGetCPList and can only be
     * created through an instance of it, as in outer.new Company(). Its strings all start as "".
     */
    public final class Company {

        private String code = "";
        private String color = "";
        private String logourl = "";
        private String mode = "";
        private String name = "";
        private String subname = "";

        final public String getCode() {
            return this.code;
        }

        final public String getColor() {
            return this.color;
        }

        final public String getLogourl() {
            return this.logourl;
        }

        final public String getMode() {
            return this.mode;
        }

        final public String getName() {
            return this.name;
        }

        final public String getSubname() {
            return this.subname;
        }

        final public void setCode(String code) {
            this.code = code;
        }

        final public void setColor(String color) {
            this.color = color;
        }

        final public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        final public void setMode(String mode) {
            this.mode = mode;
        }

        final public void setName(String name) {
            this.name = name;
        }

        final public void setSubname(String subname) {
            this.subname = subname;
        }

    }

}

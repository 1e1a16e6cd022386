/*
 * Mutable holder for a list of Companys entries and a total. A new instance starts with an empty
 * list and a total of 0, so both getters return non-null until a setter stores null.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class CPList {
    private List<Companys> companys;
    private Integer total;

    public CPList() {
        this.companys = (List)(new ArrayList());
        this.total = Integer.valueOf(0);
    }

    public final List<Companys> getCompanys() {
        return this.companys;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCompanys(List<Companys> companys) {
        this.companys = companys;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}

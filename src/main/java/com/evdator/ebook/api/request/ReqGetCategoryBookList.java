/*
 * Holds the filters for a book list request named "BookService.TypeBookList": type, content type,
 * a list of category strings, a last-sync date string, and page, count and ver. It extends
 * ReqBaseObject, so it also carries device and trace info, and it is not final. The strings start
 * empty and categories starts as an empty list, so none of them is null on a fresh instance.
 */
package com.evdator.ebook.api.request;

import kotlin.collections.CollectionsKt;

import java.util.List;

public class ReqGetCategoryBookList extends ReqBaseObject {
    private int count;
    private String contenttype;
    private String lastSyncDate;
    private List<String> categories;
    private String type;
    private int page;
    private int ver;

    public ReqGetCategoryBookList() {
        this.type = "";
        this.contenttype = "";
        // Kotlin's emptyList() is read-only, so callers who want categories must supply their own
        // list through setCategories or setData.
        this.categories = CollectionsKt.emptyList();
        this.lastSyncDate = "";
    }

    public final List<String> getCategories() {
        return categories;
    }

    public final String getContenttype() {
        return contenttype;
    }

    public final int getCount() {
        return count;
    }

    public final String getLastSyncDate() {
        return lastSyncDate;
    }

    @Override
    public String getMethodName() {
        return "BookService.TypeBookList";
    }

    public final int getPage() {
        return page;
    }

    public final String getType() {
        return type;
    }

    public final int getVer() {
        return ver;
    }

    public final void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public final void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores cateList itself, not a copy, so later changes to that list show up in this request.
     */
    public final void setData(String type, int page, int count, String contentType, List<String> cateList, String lastSyncDate, int ver) {
        this.type = type;
        this.page = page;
        this.count = count;
        this.contenttype = contentType;
        this.categories = cateList;
        this.lastSyncDate = lastSyncDate;
        this.ver = ver;
    }

    public final void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}

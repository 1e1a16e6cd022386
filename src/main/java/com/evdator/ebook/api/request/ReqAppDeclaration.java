package com.evdator.ebook.api.request;

import com.evdator.ebook.api.Declaration;

public final class ReqAppDeclaration extends ReqBukersBaseObject {
    private int count;
    private Declaration declaration;
    private String type = "";
    private String bookcode = "";
    private String disscussion = "";
    private int page;
    private int ver;

    /**
     * Creates the Declaration up front because setData writes title and content into this object
     * rather than storing the argument.
     */
    public ReqAppDeclaration() {
        this.declaration = new Declaration();
    }

    public final String getBookcode() {
        return bookcode;
    }

    public final int getCount() {
        return count;
    }

    public final Declaration getDeclaration() {
        return declaration;
    }

    public final String getDisscussion() {
        return disscussion;
    }

    @Override
    public String getMethodName() {
        return "DeclarationService.Copyright";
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

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Copies only title and content from the given declaration, so the held object keeps its
     * identity and a reference taken earlier from getDeclaration sees the new values. Both the
     * argument and the held declaration must be non-null.
     */
    public final void setData(String type, String bookCode, String discussion, Declaration declaration, int page, int count, int ver) {
        this.type = type;
        this.bookcode = bookCode;
        this.disscussion = discussion;
        this.declaration.setTitle(declaration.getTitle());
        this.declaration.setContent(declaration.getContent());
        this.page = page;
        this.count = count;
        this.ver = ver;
    }

    public final void setDeclaration(Declaration declaration) {
        this.declaration = declaration;
    }

    public final void setDisscussion(String disscussion) {
        this.disscussion = disscussion;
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

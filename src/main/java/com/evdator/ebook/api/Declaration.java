/*
 * Mutable pair of strings, title and content, both set to empty so readers get "" rather than null
 * until a setter stores something else.
 */
package com.evdator.ebook.api;

public final class Declaration {
    private String content;
    private String title;

    public Declaration() {
        this.title = "";
        this.content = "";
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Pairs two CategoryType groups, one under ebook and one under audio. Both are created empty in
 * the constructor, so the getters return non-null until a setter replaces them.
 */
package com.evdator.ebook.api;

public final class Categorys {
    private CategoryType audio;
    private CategoryType ebook;

    public Categorys() {
        this.ebook = new CategoryType();
        this.audio = new CategoryType();
    }

    public final CategoryType getAudio() {
        return this.audio;
    }

    public final CategoryType getEbook() {
        return this.ebook;
    }

    public final void setAudio(CategoryType audio) {
        this.audio = audio;
    }

    public final void setEbook(CategoryType ebook) {
        this.ebook = ebook;
    }
}

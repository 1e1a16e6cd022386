package com.evdator.ebook.ui;

import app.imaging.ImageHeaderParserImpl;

import app.function.l_2;

import app.view.j_2;

/**
 * A one-argument predicate. It returns true only for ImageHeaderParserImpl instances; null and
 * every other type give false.
 */
public final class ImageHeaderParserFilter extends j_2 implements l_2 {

    public static final ImageHeaderParserFilter FILTER;
    @Override
    public Object invoke(final Object o) {
        return o instanceof ImageHeaderParserImpl;
    }

    static {
        FILTER = new ImageHeaderParserFilter();
    }

    public ImageHeaderParserFilter() {
        super(1);
    }
}

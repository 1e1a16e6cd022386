package com.evdator.ebook.ui;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument predicate. It returns true only for DefaultImageHeaderParser instances; null and
 * every other type give false.
 */
public final class ImageHeaderParserFilter extends Lambda implements Function1 {

    public static final ImageHeaderParserFilter FILTER;
    @Override
    public Object invoke(final Object o) {
        return o instanceof DefaultImageHeaderParser;
    }

    static {
        FILTER = new ImageHeaderParserFilter();
    }

    public ImageHeaderParserFilter() {
        super(1);
    }
}

/*
 * Supplies, as a shared no-argument Kotlin function, a new TocItemDecoration built with the
 * argument 10 on each call.
 */
package com.evdator.ebook.ui.viewer.pdf;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import decoration.TocItemDecoration;

public final class ItemDecorationSupplier extends Lambda implements Function0 {
    public static final ItemDecorationSupplier INSTANCE = new ItemDecorationSupplier();

    public ItemDecorationSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new TocItemDecoration(10);
    }
}

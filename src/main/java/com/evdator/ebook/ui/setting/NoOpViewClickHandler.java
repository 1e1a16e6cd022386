/*
 * A stateless one-argument click callback that only checks its View is non-null and returns Unit.
 */
package com.evdator.ebook.ui.setting;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpViewClickHandler extends Lambda implements Function1 {
    /**
     * One shared instance is enough because invoke keeps no state.
     */
    public static final NoOpViewClickHandler INSTANCE = new NoOpViewClickHandler();

    public NoOpViewClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "view");
        return Unit.INSTANCE;
    }
}

package com.evdator.ebook.ui.setting;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cd.m_2;

import app.function.l_2;

import app.view.j_2;

/**
 * Stateless click callback that ignores the view, so one shared instance serves all uses.
 */
public final class NoOpViewClickHandler extends j_2 implements l_2 {
    public static final NoOpViewClickHandler INSTANCE = new NoOpViewClickHandler();

    public NoOpViewClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "view");
        return m_2.a;
    }
}

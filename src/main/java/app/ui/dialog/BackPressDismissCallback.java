/*
 * A one-argument Kotlin function that ignores its argument, finishes the activity hosting the
 * given presenter, and returns Unit.
 */
package app.ui.dialog;

import app.listeners.BaseViewerViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BackPressDismissCallback extends kotlin.jvm.internal.Lambda implements Function1 {

    @Override
    public Object invoke(Object p1) {
        this.activity.requireActivity().finish();
        return Unit.INSTANCE;
    }

    public final ComicMainPresenter<BaseViewerViewModel> activity;

    public BackPressDismissCallback(ComicMainPresenter<BaseViewerViewModel> activity) {
        super(1);
        this.activity = activity;
    }

}

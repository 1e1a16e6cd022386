package app.ui.dialog;

import app.listeners.BaseViewerViewModel;

import cd.m_2;

import app.function.l_2;

public final class BackPressDismissCallback extends md.j_2 implements l_2 {

    @Override
    public Object invoke(Object p1) {
        // The argument is ignored, and the whole activity returned by c0 is finished.
        this.activity.c0().finish();
        return m_2.a;
    }

    public final ComicMainPresenter<BaseViewerViewModel> activity;

    public BackPressDismissCallback(ComicMainPresenter<BaseViewerViewModel> activity) {
        super(1);
        this.activity = activity;
    }

}

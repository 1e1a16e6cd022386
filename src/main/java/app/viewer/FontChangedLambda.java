package app.viewer;

import app.state2.DownloadEvent;

/**
 * Shows a confirmation popup with the given text, then starts inserting a bookmark.
 */
public final class FontChangedLambda extends md.j_2 implements ld.l_2 {
    public final AudioViewModel viewModel;

    public FontChangedLambda(AudioViewModel audioViewModel) {
        super(1);
        this.viewModel = audioViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        y2.a_2.k(str, "it");
        // The popup is posted before the insert starts, so it appears whether or not the insert
        // succeeds.
        this.viewModel.showPopup(new DownloadEvent.Error(y2.a_2.r(str, " 책갈피 설정 되었습니다.")));
        c.b_2.g(c.f_2.i(this.viewModel), null, 0, new InsertBookmarkCoroutine(this.viewModel, null), 3, null);
        return cd.m_2.a;
    }
}

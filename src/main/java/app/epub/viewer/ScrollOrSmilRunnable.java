/*
 * Runnable with two jobs, chosen by which constructor ran. The view-model form turns a media
 * playback status code into a user message, and the scroll-view form sets a vertical scroll
 * position. caseIndex records the form, and owner holds the object that run casts for that form.
 */
package app.epub.viewer;

import app.db.CommonUtil;

import kotlin.Pair;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollOrSmilRunnable implements Runnable {
    public final int caseIndex;
    public final int value;
    public final Object owner;

    public ScrollOrSmilRunnable(int value, EpubViewModel viewModel) {
        this.caseIndex = 0;
        this.value = value;
        this.owner = viewModel;
    }

    public ScrollOrSmilRunnable(BDBePubVerticalScrollView scrollView, int value) {
        this.caseIndex = 1;
        this.owner = scrollView;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                int code = this.value;
                EpubViewModel viewModel = (EpubViewModel) this.owner;
                CommonUtil.checkParameterNotNull(viewModel, "this$0");
                String message = "";
                // Code -4 ends SMIL playback and reports that the current page has no playable
                // SMIL file. Code -2 reports the current page number, so page 12 gives "12 페이지에
                // 재생가능한 파일이 없습니다.". Any other code leaves the message empty.
                if (code != -4) {
                    if (code == -2) {
                        StringBuilder sb = new StringBuilder();
                        Object page = viewModel.currentPage.getValue();
                        // currentPage must hold a value here, or checkNotNull throws.
                        CommonUtil.checkNotNull(page);
                        sb.append(((Number) page).intValue());
                        sb.append(" 페이지에 재생가능한 파일이 없습니다.");
                        message = sb.toString();
                    }
                } else {
                    BDBePubView epubView = viewModel.epubView;
                    if (epubView != null) {
                        epubView.SmilEnd();
                    }
                    message = " 현재 페이지에서 재생 가능한 SMil파일이 없습니다.";
                }
                // A message is posted for every code, even an empty one, and it is always paired
                // with FALSE.
                viewModel.messageEvent.postValue(new Pair(message, Boolean.FALSE));
                return;
            default:
                BDBePubVerticalScrollView scrollView = (BDBePubVerticalScrollView) this.owner;
                int scrollY = this.value;
                String tag = BDBePubVerticalScrollView.TAG;
                scrollView.setScrollY(scrollY);
                return;
        }
    }
}

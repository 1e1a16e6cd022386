/*
 * Receives the Base64 text of the captured share image and passes it to the finish fragment's view
 * model through saveBookmark with true as the first argument, returning Unit as a Function1 must.
 */
package app.challenge.dialog;

import app.db.CommonUtil;
import app.listeners.BaseViewerViewModel;

public final class ShareBitmapCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ChallengeFinishFragment<BaseViewerViewModel> dialog;

    public ShareBitmapCallback(ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        super(1);
        this.dialog = challengeFinishFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        CommonUtil.checkParameterNotNull(str, "encodeBitmap");
        this.dialog.getViewModel().saveBookmark(true, str);
        return kotlin.Unit.INSTANCE;
    }
}

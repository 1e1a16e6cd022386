/*
 * Runnable that highlights TTS text in the epub view. It reads the AVDTTSText from a shared holder
 * when run() executes, not when the object is built, so it uses whatever element is set at that
 * moment. Each mode sends the text's start CFI, the model's ttsIndex and its highlightColor. Modes
 * 0 and 1 pass TRUE as the last argument, other modes pass isAutoPlay, and nothing happens while
 * no epub view is attached.
 */
package app.epub.viewer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import app.db.CommonUtil;
import kotlin.jvm.internal.Ref;

public final class TtsHighlightAction implements Runnable {
    public final int mode;
    public final EpubViewModel owner;
    /**
     * Holder shared with the creator; its element must be a non-null AVDTTSText by the time run()
     * executes.
     */
    public final Ref.ObjectRef tpt;

    public TtsHighlightAction(EpubViewModel owner, Ref.ObjectRef tpt, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.tpt = tpt;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                EpubViewModel epubViewModel = this.owner;
                Ref.ObjectRef bookCodeParam = this.tpt;
                CommonUtil.checkParameterNotNull(epubViewModel, "this$0");
                CommonUtil.checkParameterNotNull(bookCodeParam, "$tpt");
                BDBePubView bDBePubView = epubViewModel.epubView;
                if (bDBePubView != null) {
                    Object obj = bookCodeParam.element;
                    // Mode 0 checks the element with checkNotNull before the cast; the other modes
                    // call getStartCfi directly, which needs a non-null element as well.
                    CommonUtil.checkNotNull(obj);
                    bDBePubView.AVDTTSHightlightWithIndex(((AVDTTSText) obj).getStartCfi(), epubViewModel.ttsIndex, epubViewModel.highlightColor, Boolean.TRUE);
                    return;
                }
                return;
            }
            case 1: {
                EpubViewModel epubViewModel = this.owner;
                Ref.ObjectRef bookCodeParam = this.tpt;
                CommonUtil.checkParameterNotNull(epubViewModel, "this$0");
                CommonUtil.checkParameterNotNull(bookCodeParam, "$tpt");
                BDBePubView bDBePubView = epubViewModel.epubView;
                if (bDBePubView != null) {
                    bDBePubView.AVDTTSHightlightWithIndex(((AVDTTSText) bookCodeParam.element).getStartCfi(), epubViewModel.ttsIndex, epubViewModel.highlightColor, Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                EpubViewModel epubViewModel = this.owner;
                Ref.ObjectRef bookCodeParam = this.tpt;
                CommonUtil.checkParameterNotNull(epubViewModel, "this$0");
                CommonUtil.checkParameterNotNull(bookCodeParam, "$tpt");
                BDBePubView bDBePubView = epubViewModel.epubView;
                if (bDBePubView != null) {
                    // Here the last argument follows isAutoPlay, so with autoplay off FALSE is
                    // passed where the other modes pass TRUE.
                    bDBePubView.AVDTTSHightlightWithIndex(((AVDTTSText) bookCodeParam.element).getStartCfi(), epubViewModel.ttsIndex, epubViewModel.highlightColor, epubViewModel.isAutoPlay);
                    return;
                }
                return;
            }
        }
    }
}

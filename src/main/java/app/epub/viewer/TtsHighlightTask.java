/*
 * Runnable that highlights the current TTS text in the epub view, reading the AVDTTSText from a
 * shared holder at run time. Every mode passes the text's start CFI, the highlightColor and TRUE.
 * Modes 0 and 1 use ttsIndex as the index, and other modes shift it by moveCounter. Nothing
 * happens while no epub view is attached.
 */
package app.epub.viewer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import app.db.CommonUtil;
import kotlin.jvm.internal.Ref;

public final class TtsHighlightTask implements Runnable {
    public final int mode;
    public final EpubViewModel owner;
    /**
     * Shared holder whose element must be a non-null AVDTTSText when run() executes.
     */
    public final Ref.ObjectRef tpt;

    public TtsHighlightTask(EpubViewModel owner, Ref.ObjectRef tpt, int mode) {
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
                    // Only mode 0 runs checkNotNull on the element before casting it.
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
                int index = TtsProgressListener.initialIndex;
                CommonUtil.checkParameterNotNull(epubViewModel, "this$0");
                CommonUtil.checkParameterNotNull(bookCodeParam, "$tpt");
                BDBePubView bDBePubView = epubViewModel.epubView;
                if (bDBePubView != null) {
                    // Example: ttsIndex 5 with moveCounter 2 highlights index 7; with moveCounter
                    // 0 this matches modes 0 and 1.
                    bDBePubView.AVDTTSHightlightWithIndex(((AVDTTSText) bookCodeParam.element).getStartCfi(), epubViewModel.ttsIndex + epubViewModel.moveCounter, epubViewModel.highlightColor, Boolean.TRUE);
                    return;
                }
                return;
            }
        }
    }
}

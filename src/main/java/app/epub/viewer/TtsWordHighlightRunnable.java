/*
 * Runnable that highlights the current TTS text in the epub view, taking the AVDTTSText from a
 * shared holder at run time. Mode 0 null-checks the element and highlights at ttsIndex. Every
 * other mode highlights at ttsIndex plus moveCounter without the check. All modes pass the text's
 * start CFI, highlightColor and TRUE, and do nothing while no epub view is attached.
 */
package app.epub.viewer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import app.db.CommonUtil;
import kotlin.jvm.internal.Ref;

public final class TtsWordHighlightRunnable implements Runnable {
    public final int mode;
    public final EpubViewModel owner;
    /**
     * Shared holder whose element must be a non-null AVDTTSText when run() executes.
     */
    public final Ref.ObjectRef tpt;

    public TtsWordHighlightRunnable(EpubViewModel owner, Ref.ObjectRef tpt, int mode) {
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
                    CommonUtil.checkNotNull(obj);
                    bDBePubView.AVDTTSHightlightWithIndex(((AVDTTSText) obj).getStartCfi(), epubViewModel.ttsIndex, epubViewModel.highlightColor, Boolean.TRUE);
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
                    // Example: ttsIndex 10 with moveCounter 3 highlights index 13; a negative
                    // moveCounter moves the index back.
                    bDBePubView.AVDTTSHightlightWithIndex(((AVDTTSText) bookCodeParam.element).getStartCfi(), epubViewModel.ttsIndex + epubViewModel.moveCounter, epubViewModel.highlightColor, Boolean.TRUE);
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Runnable that highlights the current TTS text in the epub view, reading the AVDTTSText from a
 * shared holder when it runs. Both branches take identical steps: check the element is non-null,
 * then pass its start CFI, the model's ttsIndex, highlightColor and TRUE. The value of mode
 * therefore does not change the outcome, and nothing happens while no epub view is attached.
 */
package app.epub.viewer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import app.db.CommonUtil;
import kotlin.jvm.internal.Ref;

public final class TtsSentenceHighlightRunnable implements Runnable {
    public final int mode;
    public final EpubViewModel owner;
    /**
     * Shared holder; its element must be set to an AVDTTSText before run() executes.
     */
    public final Ref.ObjectRef tpt;

    public TtsSentenceHighlightRunnable(EpubViewModel owner, Ref.ObjectRef tpt, int mode) {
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
                // The view is read at run time, so a view detached between scheduling and running
                // is skipped.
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
        }
    }
}

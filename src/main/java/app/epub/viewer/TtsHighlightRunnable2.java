/*
 * Runnable that redraws the text-to-speech highlight in the reader view at the view model's
 * current ttsIndex and highlightColor. It starts from the CFI of the AVDTTSText held in a shared
 * Ref.ObjectRef. Because the text is read through the ref when the task runs, the value the ref
 * holds at run time is used, not the one it held at posting time. Both branches make the same
 * call.
 */
package app.epub.viewer;

import android.content.Intent;

import app.db.CommonUtil;
import kotlin.jvm.internal.Ref;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;


/**
 * caseIndex selects the branch, and owner and payload must match it. Any index other than 0 or 1
 * does nothing.
 */
public final class TtsHighlightRunnable2 implements Runnable {
    public final int caseIndex;
    public final Object owner;
    public final Object payload;

    public TtsHighlightRunnable2(Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                EpubViewModel viewModel = (EpubViewModel) this.owner;
                Ref.ObjectRef tpt = (Ref.ObjectRef) this.payload;
                // A null owner or ref fails fast here through checkParameterNotNull, before the
                // view is touched.
                CommonUtil.checkParameterNotNull(viewModel, "this$0");
                CommonUtil.checkParameterNotNull(tpt, "$tpt");
                BDBePubView epubView = viewModel.epubView;
                if (epubView != null) {
                    // The text is read inside the null check on the view, so a null text fails
                    // only when a view is attached.
                    Object ttsText = tpt.element;
                    CommonUtil.checkNotNull(ttsText);
                    // Boolean.TRUE is passed as the last flag on every highlight call from this
                    // class.
                    epubView.AVDTTSHightlightWithIndex(((AVDTTSText) ttsText).getStartCfi(), viewModel.ttsIndex, viewModel.highlightColor, Boolean.TRUE);
                }
                return;
            case 1:
                EpubViewModel highlightViewModel = (EpubViewModel) this.owner;
                Ref.ObjectRef highlightTpt = (Ref.ObjectRef) this.payload;
                CommonUtil.checkParameterNotNull(highlightViewModel, "this$0");
                CommonUtil.checkParameterNotNull(highlightTpt, "$tpt");
                BDBePubView highlightEpubView = highlightViewModel.epubView;
                // Unlike case 0, this branch does no null check on tpt.element, so a null value
                // surfaces as a NullPointerException at getStartCfi.
                if (highlightEpubView != null) {
                    highlightEpubView.AVDTTSHightlightWithIndex(((AVDTTSText) highlightTpt.element).getStartCfi(), highlightViewModel.ttsIndex, highlightViewModel.highlightColor, Boolean.TRUE);
                }
                return;
        }
    }
}

/*
 * Highlights the current text-to-speech segment in the epub view when run. It reads the AVDTTSText
 * from the shared holder at run time, so whatever the holder points to then is highlighted, using
 * the view model's current ttsIndex and highlightColor.
 */
package app.epub.viewer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import kotlin.jvm.internal.Ref;

public final class TtsHighlightRunnable implements Runnable {
    public final EpubViewModel viewModel;
    public final Ref.ObjectRef holder;

    public TtsHighlightRunnable(EpubViewModel viewModel, Ref.ObjectRef holder, int index) {
        this.viewModel = viewModel;
        this.holder = holder;
    }

    @Override
    public final void run() {
        EpubViewModel viewModel = this.viewModel;
        Ref.ObjectRef textRef = this.holder;
        BDBePubView epubView = viewModel.epubView;
        if (epubView != null) {
            // The segment's start CFI anchors the highlight, and ttsIndex is read from the view
            // model when run, not when constructed.
            epubView.AVDTTSHightlightWithIndex(((AVDTTSText)textRef.element).getStartCfi(), viewModel.ttsIndex, viewModel.highlightColor, Boolean.TRUE);
        }

    }
}

package app.epub.viewer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import app.view.m_2;

/**
 * Highlights the current TTS sentence in the EPUB view.
 */
public final class TtsHighlightRunnable implements Runnable {
    public final EpubViewModel viewModel;
    public final m_2 holder;

    /**
     * index is not stored. The highlight uses viewModel.ttsIndex as read at run time.
     */
    public TtsHighlightRunnable(EpubViewModel viewModel, m_2 holder, int index) {
        this.viewModel = viewModel;
        this.holder = holder;
    }

    @Override
    public final void run() {
        EpubViewModel viewModel = this.viewModel;
        m_2 textRef = this.holder;
        BDBePubView epubView = viewModel.epubView;
        if (epubView != null) {
            epubView.AVDTTSHightlightWithIndex(((AVDTTSText)textRef.f).getStartCfi(), viewModel.ttsIndex, viewModel.highlightColor, Boolean.TRUE);
        }

    }
}

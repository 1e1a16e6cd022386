/*
 * Reacts to phone call state for an EPUB activity. When a call becomes active while the view model
 * is auto-playing, it toggles TTS through the view model. A call going idle does nothing, so
 * nothing toggles it back.
 */
package ui.viewer.listeners;

import com.evdator.ebook.ui.viewer.epub.EpubActivity;

import app.telephony.PhoneStateReceiver;

public final class EpubActivityTask extends PhoneStateReceiver {
    public final EpubActivity activity;

    @Override
    public void onCallActive() {
        int n = EpubActivity.NO_FLAGS;
        if (this.activity.getViewModel().isAutoPlay) {
            this.activity.getViewModel().toggleTts();
        }
    }

    @Override
    public void onCallIdle() {
    }

    public EpubActivityTask(EpubActivity epubActivity) {
        this.activity = epubActivity;
    }
}

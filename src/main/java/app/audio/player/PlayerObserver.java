package app.audio.player;

import androidx.lifecycle.Observer;

import app.epub.EpubSearchingFragment;

/**
 * Observers of the player and search screens, chosen by kind. 7: the EPUB search's state on the
 * results screen (2 a search starts, 1 it ended); a new search shows its hits from the top.
 */
public final class PlayerObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public PlayerObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 7) {
            EpubSearchingFragment fragment = (EpubSearchingFragment) target;
            if (Integer.valueOf(2).equals(value)) {
                fragment.getBinding().rvList.scrollToPosition(0);
            }
        }
    }
}

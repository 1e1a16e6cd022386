/*
 * Posted task that refreshes the thumbnail list's adapter for one position, skipping the refresh
 * when that position is no longer within the visible range.
 */
package comic;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

public final class NotifyRunnable implements Runnable {
    public final ComicMainFragment fragment;
    public final int position;

    public NotifyRunnable(ComicMainFragment comicMainFragment, int i2) {
        this.fragment = comicMainFragment;
        this.position = i2;
    }

    @Override
    public final void run() {
        ComicMainFragment fragment = this.fragment;
        int position = this.position;
        // Refresh only when the position is currently on screen
        if (fragment.getBinding().thumbnailList.getFirstVisiblePosition() <= position && position <= fragment.getBinding().thumbnailList.getLastVisiblePosition()) {
            ((android.widget.BaseAdapter) fragment.getBinding().thumbnailList.getAdapter()).notifyDataSetChanged();
        }
    }
}

/*
 * Click listener that forwards each click, together with a fixed index and the clicked view, to
 * one callback, so a single callback can serve many views and tell them apart by index.
 */
package app.view.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public interface IndexedClickCallback {
        void onIndexedClick(int index, View view);
    }

    public final IndexedClickCallback callback;
    public final int index;

    public IndexedClickListener(IndexedClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The callback is not checked at construction; a null callback throws NullPointerException
        // only when a click arrives.
        callback.onIndexedClick(index, v);
    }
}

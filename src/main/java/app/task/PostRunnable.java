package app.task;

import app.notelist.ReadNoteListFragment;

/**
 * Work posted to the read-note list's message queue by its top button: the list goes back to its
 * first row. The kind is the one its caller passes (1).
 */
public final class PostRunnable implements Runnable {
    public final ReadNoteListFragment fragment;
    public final int kind;

    public PostRunnable(ReadNoteListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.binding().recyclerView.scrollToPosition(0);
    }
}

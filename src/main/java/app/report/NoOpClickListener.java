package app.report;

import android.view.View;

/**
 * One shared instance serves every bound author row and holds no state.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Author items have no click action; only the holder class is touched
        int marker = AuthorListAdapter.AuthorViewHolder.INIT_MARKER;
    }
}

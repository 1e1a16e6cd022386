/*
 * One click-listener class serves two shared instances told apart by kind. On click, kind 0 reads
 * the RecommendViewHolder marker, any other kind reads the SearchResultAdapter.ItemViewHolder
 * marker, and both then return.
 */
package app.report;

import android.view.View;

import app.search.click.SearchResultAdapter;

public final class ClickListener implements View.OnClickListener {
    public static final ClickListener itemClick = new ClickListener(0);
    public static final ClickListener otherClick = new ClickListener(1);
    /**
     * Fixed at construction: 0 for itemClick, 1 for otherClick.
     */
    public final int kind;

    public ClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicks have no action; only the holder classes are touched
        switch (this.kind) {
            case 0: {
                int marker = RecommendAdapter.RecommendViewHolder.INIT_MARKER;
                return;
            }
            default: {
                int marker = SearchResultAdapter.ItemViewHolder.defaultValue;
                return;
            }
        }
    }
}

/*
 * A single shared, stateless long-click listener. Returning true stops any further long-press
 * handling on the views it is set on.
 */
package app.click2;

import android.view.View;

public final class ShowPopupLongClickListener implements View.OnLongClickListener {
    public static final ShowPopupLongClickListener INSTANCE = new ShowPopupLongClickListener();

    // Consumes every long click.
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}

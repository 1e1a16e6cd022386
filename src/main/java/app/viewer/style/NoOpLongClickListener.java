package app.viewer.style;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    /**
     * This listener holds no state, so one shared instance serves every view.
     */
    public static final NoOpLongClickListener instance = new NoOpLongClickListener();

    // Consumes the long click without doing anything.
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}

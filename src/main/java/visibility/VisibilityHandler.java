package visibility;

import android.view.View;

/**
 * A view whose visibility a posted DeferredActionRunnable (kind 3 and up) switches: shown or gone.
 */
public final class VisibilityHandler {
    public static final Object lock = new Object();
    public final View view;

    public VisibilityHandler(View view) {
        this.view = view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

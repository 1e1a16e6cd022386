/*
 * A single shared listener that returns insets unchanged. Because it replaces a view's own inset
 * handling, views it is set on add no system-bar padding.
 */
package app.ui.dialog;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPassThroughListener implements View.OnApplyWindowInsetsListener {
    public static final InsetsPassThroughListener INSTANCE = new InsetsPassThroughListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets;
    }
}

package app.click;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The progress overlay shown over a screen while a request runs: a view tagged
 * "progress_2312731" added to the window's content view, which the screens remove by that tag.
 */
public final class FlagHelper {

    public static final String PROGRESS_TAG = "progress_2312731";

    /**
     * Adds the overlay once; a screen that already shows it keeps the one it has. A context that
     * is not an activity shows nothing.
     */
    public static void showProgress(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(PROGRESS_TAG) != null) {
            return;
        }
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setTag(PROGRESS_TAG);
        // The overlay takes the touches, so the screen below can't be used while it shows.
        overlay.setClickable(true);
        overlay.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void hideProgress(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child != null && PROGRESS_TAG.equals(child.getTag())) {
                content.removeView(child);
            }
        }
    }

    /** Closes the soft keyboard of the activity's window, whichever view holds the focus. */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Marks the activity's window secure, so its content stays out of screenshots and recents. */
    public static void setSecureFlag(Activity activity) {
        activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }
}

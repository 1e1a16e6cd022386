/*
 * Static helpers for activities and views: replacing a fragment with a back stack entry, looking
 * up a string from a view holder, toggling full screen and keep-screen-on, locking orientation and
 * converting dp to pixels. Each helper acts directly on the activity or view it is given and keeps
 * no state between calls.
 */
package app.deeplink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewUtilsKt {
    public static final void replaceFragment(final FragmentActivity fragmentActivity, final int i, final Fragment fragment) {
        // A null activity makes the call do nothing. A zero container id throws after the
        // transaction has begun but before anything is committed.
        if (fragmentActivity != null) {
            final FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            final FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            // The fragment's simple class name becomes its tag, so two fragments of the same class
            // share a tag.
            final String simpleName = fragment.getClass().getSimpleName();
            if (i != 0) {
                backStackRecord.replace(i, fragment, simpleName);
                // A null back stack name still lets Back undo the replacement.
                backStackRecord.addToBackStack((String)null);
                backStackRecord.commit();
                return;
            }
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
    }
    
    public static final String getItemString(final RecyclerView.ViewHolder viewHolder, final int n) {
        // The string is resolved through the item view's context, so it follows that context's
        // configuration.
        final String string = viewHolder.itemView.getContext().getString(n);
        return string;
    }
    
    public static final void setFullscreen(final Activity activity, final boolean b) {
        // 5894 hides the status and navigation bars in sticky immersive mode
        int systemUiVisibility = 5894;
        if (!b) {
            // This replaces the whole visibility value, so none of the flags set by 5894 are kept.
            systemUiVisibility = 12288;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    public static final void setKeepScreenOn(final Activity activity, final boolean b) {
        try {
            // 0x80 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            final int flags = activity.getWindow().getAttributes().flags;
            if (b) {
                // 128 equals 0x80, so the flag is added only when absent and cleared only when
                // present. Any exception is swallowed.
                if ((flags & 0x80) == 0) {
                    activity.getWindow().addFlags(128);
                }
            } else if ((flags & 0x80) != 0) {
                activity.getWindow().clearFlags(128);
            }
        } catch (final Exception e) {
        }
    }
    
    @SuppressLint(value = { "SourceLockedOrientationActivity" })
    public static final void setOrientationLock(final Activity activity, final boolean b) {
        int n = -1;
        if (b) {
            // Locking picks a request from the current orientation. A current value other than 1
            // or 2 returns early and leaves the requested orientation as it was.
            switch (activity.getResources().getConfiguration().orientation) {
                default: {
                    return;
                }
                case 1: {
                    n = 7;
                    break;
                }
                case 2: {
                    n = 6;
                    break;
                }
            }
        }
        activity.setRequestedOrientation(n);
    }
    
    public static final int dpToPx(final int n) {
        // Multiplies by the system display density and truncates: 10 dp at density 2.75 gives
        // 27.5, which is returned as 27.
        return (int)(n * Resources.getSystem().getDisplayMetrics().density);
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.click.ImageRequestManager;

import com.bumptech.glide.Glide;

/**
 * The app's short messages and keep-screen-on switches, merged by the shrinker with the app's Glide
 * entry point (what Glide's annotation processor generates as GlideApp): every request manager is the
 * app's ImageRequestManager (GeneratedAppGlideModuleImpl builds them so).
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Fragment fragment, int messageRes) {
        Context context = fragment.getContext();
        if (context != null) {
            showMessage(context, messageRes);
        }
    }

    public static void showToast(Context context, int messageRes) {
        showMessage(context, messageRes);
    }

    /** A short message with its icon above it (the comic's reading direction). */
    public static void showInfo(Context context, int messageRes, int iconRes) {
        TextView text = new TextView(context);
        text.setText(messageRes);
        text.setGravity(Gravity.CENTER);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /** The screen stays on while the fragment's activity shows it (audio and text-to-speech playback). */
    public static void keepScreenOn(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void releaseScreen(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void applyKeepScreenOn(Fragment fragment) {
        keepScreenOn(fragment);
    }

    public static void clearKeepScreenOn(Fragment fragment) {
        releaseScreen(fragment);
    }
}

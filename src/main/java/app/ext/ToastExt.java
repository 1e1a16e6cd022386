package app.ext;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Short toasts shown from a fragment, with a string resource or a text.
 */
public final class ToastExt {
    private ToastExt() {
    }

    public static void toastRes(Fragment fragment, int resId) {
        Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastText(Fragment fragment, String text) {
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show();
    }
}

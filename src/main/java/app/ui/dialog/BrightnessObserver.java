/*
 * Observer that applies each emitted Float as the screen brightness of the presenter's activity
 * window, reading the window attributes, changing them, and setting them back so the change takes
 * effect.
 */
package app.ui.dialog;

import android.view.WindowManager;

import androidx.lifecycle.Observer;

public final class BrightnessObserver<T> implements Observer<T> {
    @Override
    public final void onChanged(T t) {
        Float it = (Float) t;
        WindowManager.LayoutParams attrs = this.fragment.requireActivity().getWindow().getAttributes();
        attrs.screenBrightness = it;
        this.fragment.requireActivity().getWindow().setAttributes(attrs);
    }

    public BrightnessObserver(ComicMainPresenter fragment) {
        this.fragment = fragment;
    }

    public final ComicMainPresenter fragment;
}

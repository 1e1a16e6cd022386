/*
 * Makes a spinner's dropdown popup non-focusable by reaching its private mPopup fields through
 * reflection on every touch, then lets the spinner handle the touch as usual.
 */
package app.comic.annotation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;

import java.lang.reflect.Field;

public final class SpinnerTouchListener implements View.OnTouchListener {
    public final Spinner spinner;

    public SpinnerTouchListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Spinner spinner = this.spinner;
        int initialValue = ComicAnnotationFragment2.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spinner, "$this_apply");
        // keeps the dropdown popup from taking focus
        try {
            // The field is read from either AppCompatSpinner or Spinner, and its value is checked
            // against the matching ListPopupWindow class.
            Class popupWindowClz = spinner instanceof AppCompatSpinner ? AppCompatSpinner.class : Spinner.class;
            Class listPopupWindowClz = spinner instanceof AppCompatSpinner ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
            Field popupField = popupWindowClz.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            Object popup = popupField.get(spinner);
            // Any other popup type is left unchanged.
            if (listPopupWindowClz.isInstance(popup)) {
                Field innerPopupField = listPopupWindowClz.getDeclaredField("mPopup");
                innerPopupField.setAccessible(true);
                popup = innerPopupField.get(popup);
                if (popup instanceof PopupWindow) {
                    ((PopupWindow)popup).setFocusable(false);
                }
            }
        } catch (Exception e) {
        }

        // Returning false leaves the touch unconsumed, so the spinner still receives it. Any
        // reflection failure is ignored, so the touch goes through in that case too.
        return false;
    }
}

/*
 * On each touch of the sort-order spinner, reaches through the spinner's private fields by
 * reflection to the PopupWindow behind its dropdown and makes it non-focusable. The field lookup
 * depends on whether the spinner is an AppCompatSpinner or a framework Spinner. Returning false
 * lets the spinner still handle the touch itself.
 */
package app.reader.annotation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import app.db.CommonUtil;

import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import java.lang.reflect.Field;

public final class SpinnerPopupTouchListener implements View.OnTouchListener {
    public final EpubAnnotationFragment fragment;

    public SpinnerPopupTouchListener(EpubAnnotationFragment epubAnnotationFragment) {
        this.fragment = epubAnnotationFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EpubAnnotationFragment epubAnnotationFragment = this.fragment;
        int i = EpubAnnotationFragment.DEFAULT_TAB_INDEX;
        CommonUtil.checkParameterNotNull(epubAnnotationFragment, "this$0");
        Spinner spinner = epubAnnotationFragment.orderSpinner;
        // The spinner is set late; if it is still null, the error is reported and the method stops
        // before any reflection.
        if (spinner == null) {
            CommonUtil.throwLateinitError("sp_order");
            throw null;
        }
        // Reaches the spinner's dropdown popup by reflection so that it does not take focus.
        try {
            // Each spinner class keeps a different list-popup class, so the expected type is
            // chosen to match the spinner's class.
            Class<?> cls = spinner instanceof AppCompatSpinner ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
            Field declaredField = (spinner instanceof AppCompatSpinner ? AppCompatSpinner.class : Spinner.class).getDeclaredField("mPopup");
            declaredField.setAccessible(true);
            Object listPopup = declaredField.get(spinner);
            // If the spinner's popup is null or of another type, nothing is changed.
            if (cls.isInstance(listPopup)) {
                Field declaredField2 = cls.getDeclaredField("mPopup");
                declaredField2.setAccessible(true);
                Object popup = declaredField2.get(listPopup);
                // Only an actual PopupWindow is changed; any other value is left alone.
                if (popup instanceof PopupWindow) {
                    ((PopupWindow) popup).setFocusable(false);
                }
            }
        } catch (Exception ignored) {
        }
        // Not consuming the touch lets the spinner open its dropdown as usual, even when the
        // reflection failed and was ignored.
        return false;
    }
}

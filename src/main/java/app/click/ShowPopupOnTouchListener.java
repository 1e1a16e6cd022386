/*
 * Touch listener with two behaviours picked by kind. Kind 0 dismisses a RenameDialog's alert
 * shortly after the finger lifts. Any other kind reaches into the PDFAnnotationFragment's order
 * spinner and makes its dropdown window non-focusable. Both branches return false, so the touch is
 * not consumed and the view still handles it.
 */
package app.click;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import java.lang.reflect.Field;

public final class ShowPopupOnTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                RenameDialog dialog = (RenameDialog) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Posting with a 5 ms delay lets the current ACTION_UP finish before the
                    // dialog is dismissed. new Handler() uses the calling thread's looper.
                    new Handler().postDelayed(new DialogDismissRunnable(dialog, 0), 5L);
                }
                return false;
            default:
                PDFAnnotationFragment fragment = (PDFAnnotationFragment) target;
                Spinner spinner = fragment.orderSpinner;
                // Make the spinner's dropdown popup non-focusable through its private "mPopup" fields.
                try {
                    boolean isAppCompat = spinner instanceof AppCompatSpinner;
                    // getDeclaredField finds only fields declared directly on the given class, so
                    // each lookup must use the class that declares mPopup.
                    Class<?> spinnerClass = isAppCompat ? AppCompatSpinner.class : Spinner.class;
                    Class<?> popupClass;
                    if (isAppCompat) {
                        popupClass = ListPopupWindow.class;
                    } else {
                        popupClass = android.widget.ListPopupWindow.class;
                    }
                    Field popupField = spinnerClass.getDeclaredField("mPopup");
                    popupField.setAccessible(true);
                    Object popup = popupField.get(spinner);
                    // isInstance is false for null or for a popup of another class, and in that
                    // case the inner lookup is skipped.
                    if (popupClass.isInstance(popup)) {
                        Field windowField = popupClass.getDeclaredField("mPopup");
                        windowField.setAccessible(true);
                        Object window = windowField.get(popup);
                        if (window instanceof PopupWindow) {
                            ((PopupWindow) window).setFocusable(false);
                        }
                    }
                } catch (Exception e) {
                    // Best effort: the popup keeps its default focus behaviour.
                }
                return false;
        }

    }

    public ShowPopupOnTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

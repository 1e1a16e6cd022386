/*
 * A touch listener for TallaRenFragment's page-effect spinner. It uses reflection to reach the
 * spinner's internal popup window and make it non-focusable. It reads the private mPopup field of
 * the spinner class, then the mPopup field of the matching ListPopupWindow class. It returns false
 * in every case, including failure, so the touch still reaches the spinner's own handling.
 */
package tallaren;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;


import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

import java.lang.reflect.Field;

public final /* synthetic */ class SpinnerPopupFocusListener implements View.OnTouchListener {
    public final /* synthetic */ TallaRenFragment fragment;

    public /* synthetic */ SpinnerPopupFocusListener(TallaRenFragment tallaRenFragment) {
        this.fragment = tallaRenFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TallaRenFragment tallaRenFragment = this.fragment;
        int i = TallaRenFragment.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tallaRenFragment, "this$0");
        Spinner spinner = tallaRenFragment.spPageEffect;
        // Throws if the fragment's spinner field has not been set, before any reflection is tried.
        if (spinner == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sp_page_effect");
            throw null;
        }
        try {
            boolean z = spinner instanceof AppCompatSpinner;
            // getDeclaredField finds only fields declared on that exact class, so the AppCompat
            // classes must be used for an AppCompatSpinner and the framework classes otherwise.
            Class cls = z ? AppCompatSpinner.class : Spinner.class;
            Class cls2 = z ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
            Field declaredField = cls.getDeclaredField("mPopup");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(spinner);
            // When the spinner's popup is not a ListPopupWindow of the matching kind, nothing is
            // changed.
            if (cls2.isInstance(obj)) {
                Field declaredField2 = cls2.getDeclaredField("mPopup");
                declaredField2.setAccessible(true);
                Object obj2 = declaredField2.get(obj);
                PopupWindow popupWindow = obj2 instanceof PopupWindow ? (PopupWindow) obj2 : null;
                if (popupWindow != null) {
                    // A non-focusable PopupWindow does not take input focus when it is shown.
                    popupWindow.setFocusable(false);
                }
            }
            // Returning false leaves the event unconsumed. The catch below also returns false, so
            // a missing field or access error only skips the focus change.
            return false;
        } catch (Exception unused) {
            return false;
        }
    }
}

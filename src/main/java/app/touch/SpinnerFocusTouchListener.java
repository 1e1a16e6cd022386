/*
 * Touch listener with two roles selected by type. Type 0 passes events to a magnify control view's
 * size handler and consumes them. Any other type makes the EPUB settings screen's page-effect
 * spinner popup non-focusable and then lets the spinner process the touch. The target object is
 * cast to whichever class the type expects, so the two must be paired correctly.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import app.db.CommonUtil;

import com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView;
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment;

import java.lang.reflect.Field;

public final class SpinnerFocusTouchListener implements View.OnTouchListener {
    public final int type;

    public SpinnerFocusTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object target;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                BDBMagnifyControlView.onSizeTouch((BDBMagnifyControlView) this.target, view, motionEvent);
                // Consuming the event here means the view's default touch handling never sees it.
                return true;
            default:
                EpubSettingFragment epubSettingFragment = (EpubSettingFragment) this.target;
                int defaultValue = EpubSettingFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(epubSettingFragment, "this$0");
                Spinner spinner = epubSettingFragment.pageEffectSpinner;
                // An unset page-effect spinner triggers the lateinit error, so no reflection is
                // attempted on a null view.
                if (spinner == null) {
                    CommonUtil.throwLateinitError("sp_epub_page_effect");
                    throw null;
                }
                // The popup field lives in AppCompatSpinner or Spinner, and the popup holder is
                // the androidx or framework ListPopupWindow, depending on which spinner class is
                // in use.
                Class<?> cls = spinner instanceof AppCompatSpinner ? AppCompatSpinner.class : Spinner.class;
                Class<?> cls2 = spinner instanceof AppCompatSpinner ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
                // Keep the spinner's dropdown popup from taking focus
                try {
                    // Failures from missing fields or denied access are swallowed, so the touch
                    // proceeds with the popup's focus unchanged.
                    Field declaredField = cls.getDeclaredField("mPopup");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(spinner);
                    if (cls2.isInstance(obj)) {
                        Field declaredField2 = cls2.getDeclaredField("mPopup");
                        declaredField2.setAccessible(true);
                        Object obj2 = declaredField2.get(obj);
                        if (obj2 instanceof PopupWindow) {
                            ((PopupWindow) obj2).setFocusable(false);
                        }
                    }
                } catch (Exception unused) {
                }
                // False passes the touch on to the spinner, which then opens its dropdown; the
                // non-focusable setting is applied before that happens.
                return false;
        }
    }
}

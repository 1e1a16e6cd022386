package history;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

/**
 * Observers of the ink history, picked by type. 13: whether a redo step is left; the PDF ink
 * bar's forward button is enabled only then (the back button follows the undo state).
 */
public final class RedoStateObserver implements Observer<Boolean> {
    public final Object target;
    public final int type;

    public RedoStateObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean canRedo) {
        if (type == 13) {
            PDFMainFragment fragment = (PDFMainFragment) target;
            if (fragment.btn_ink_next != null) {
                fragment.btn_ink_next.setEnabled(Boolean.TRUE.equals(canRedo));
            }
        }
    }
}

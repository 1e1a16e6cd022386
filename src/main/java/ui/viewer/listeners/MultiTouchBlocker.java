/*
 * A touch listener that returns true for every event in every mode, marking each event as handled
 * so the view's own onTouchEvent isn't called for it. Three shared instances exist, for modes 0, 1
 * and 2. Any mode other than 0 or 1 falls into the default branch, which also returns true.
 */
package ui.viewer.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import app.tts2.EpubTtsFragment;

public final class MultiTouchBlocker implements View.OnTouchListener {
    public static final MultiTouchBlocker MAIN_INSTANCE = new MultiTouchBlocker(0);
    public static final MultiTouchBlocker HIGHLIGHT_INSTANCE = new MultiTouchBlocker(1);
    public static final MultiTouchBlocker ANNOTATION_INSTANCE = new MultiTouchBlocker(2);

    public final int mode;

    public MultiTouchBlocker(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            default:{
                int n = PDFAnnotationFragment.NO_POSITION_VALUE;
                return true;
            }
            case 1:{
                int n = EpubTtsFragment.INITIAL_STATE;
                return true;
            }
            case 0:{
                int n = EpubMainFragment.DEFAULT_FLAG;
                return true;
            }
        }
    }
}

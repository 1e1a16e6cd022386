package app.pdf.listener;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;

/**
 * Two shared touch listeners, selected by code, that both consume every touch by returning true.
 * This stops the view's own touch handling and click listeners from getting any event.
 */
public final class PdfTouchListener implements View.OnTouchListener {
    public static final PdfTouchListener mainTouchListener = new PdfTouchListener(0);
    public static final PdfTouchListener settingTouchListener = new PdfTouchListener(1);

    /**
     * 0 for the main-screen instance, 1 for the settings instance. The result is true for both.
     */
    public final int type;

    public PdfTouchListener(int buttonCode) {
        this.type = buttonCode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                int value = PDFMainFragment.DEFAULT_VALUE;
                return true;
            default:
                int settingValue = PDFSettingFragment.DEFAULT_VALUE;
                return true;
        }
    }
}

package pagetouch;

import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.PageTouchActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;

/**
 * The page-touch setting buttons, picked by type. 3: the PDF settings' touch area button opens
 * the touch area screen on the PDF key; the screen reports the choice through
 * PageTouchActivity.pdfTouchAreaSubject.
 */
public final class PageTouchClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public PageTouchClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 3) {
            PDFSettingFragment fragment = (PDFSettingFragment) target;
            Intent intent = new Intent(fragment.getContext(), PageTouchActivity.class);
            intent.putExtra("KEY_TOUCH_PAGE", "KEY_PDF_TOUCH_AREA");
            fragment.startActivity(intent);
        }
    }
}

/*
 * Radio group listener shared by two screens and chosen by classId. Id 0 writes the report's open
 * flag on a LoungeBookReportDetailActivity. Any other id sets the ink stroke style on the view
 * model of a PDFMainFragment. The owner is cast to the type for its id, so pairing an owner with
 * the wrong id throws ClassCastException.
 */
package app.declaration.ui;

import android.widget.RadioGroup;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.pdf.InkController;
import app.pdf.InkLineStyle;
import app.pdfviewer.PdfViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int classId;
    public final Object owner;

    public RadioCheckListener(Object obj, int i) {
        this.classId = i;
        this.owner = obj;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        InkLineStyle inkLineStyle;
        switch (this.classId) {
            case 0:
                LoungeBookReportDetailActivity loungeBookReportDetailActivity = (LoungeBookReportDetailActivity) this.owner;
                int i = LoungeBookReportDetailActivity.defaultIndex;
                String str = "N";
                // rb_close stores "N" and rb_open stores "Y"; any other checked id, including -1
                // when the group is cleared, leaves the flag unchanged.
                if (checkedId == R.id.rb_close) {
                    loungeBookReportDetailActivity.report.setIsopen(str);
                    return;
                } else if (checkedId == R.id.rb_open) {
                    str = "Y";
                    loungeBookReportDetailActivity.report.setIsopen(str);
                    return;
                } else {
                    return;
                }
            default:
                PDFMainFragment pDFMainFragment = (PDFMainFragment) this.owner;
                int i2 = PDFMainFragment.DEFAULT_VALUE;
                // Only btn_line selects LINE, and every other id, including a cleared group, falls
                // back to TOUCH.
                if (checkedId == R.id.btn_line) {
                    inkLineStyle = InkLineStyle.LINE;
                } else {
                    inkLineStyle = InkLineStyle.TOUCH;
                }
                PdfViewModel pdfViewModel = (PdfViewModel) pDFMainFragment.getViewModel();
                InkController inkHelper = pdfViewModel.inkHelper;
                // inkHelper must be initialized on the view model first, or this throws
                // UninitializedPropertyAccessException and the style is not changed.
                if (inkHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inkHelper");
                    throw null;
                }
                inkHelper.shape = inkLineStyle;
                return;
        }
    }
}

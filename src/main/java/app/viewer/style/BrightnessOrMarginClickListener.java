/*
 * Click handler whose mode 0 lowers the brightness in the fragment's view model by 0.01, and whose
 * other modes raise the paragraph spacing by one index step, capped at 6.
 */
package app.viewer.style;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class BrightnessOrMarginClickListener implements View.OnClickListener {
    public final int mode;
    public final EpubStyleSettingDialogFragment fragment;

    public BrightnessOrMarginClickListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Float d = fragment.getViewModel().brightness.getValue();
                // No stored brightness means the click is ignored.
                if (d != null) {
                    float floatValue = d.floatValue() - 0.01f;
                    // Floors at 0.01, so brightness never reaches 0: 0.5 gives 0.49, and 0.015
                    // would give 0.005, which is raised to 0.01.
                    if (floatValue <= 0.01f) {
                        floatValue = 0.01f;
                    }
                    fragment.getViewModel().brightness.setValue(floatValue);
                    return;
                }
                return;
            default:
                int paragraphToIndex = fragment.paragraphToIndex(fragment.getConfig2().getParagraphMargin());
                // Index 2 becomes 3; 5 or more becomes 6.
                if (paragraphToIndex < 5) {
                    paragraphToIndex++;
                } else {
                    paragraphToIndex = 6;
                }
                fragment.updateParagraphUi(paragraphToIndex);
                return;
        }
    }
}

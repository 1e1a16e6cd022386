/*
 * Click handler whose mode 0 raises the view model's brightness by 0.01 up to 1.0, and whose other
 * modes lower the top-bottom margin by one index step, never below 1.
 */
package app.viewer.style;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class BrightnessOrSpacingClickListener implements View.OnClickListener {
    public final int mode;
    public final EpubStyleSettingDialogFragment fragment;

    public BrightnessOrSpacingClickListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Float d = fragment.getViewModel().brightness.getValue();
                // With no brightness value yet, nothing changes.
                if (d != null) {
                    float floatValue = d.floatValue() + 0.01f;
                    // Caps at 1.0: 0.995 gives 1.005, which is cut back to 1.0.
                    if (floatValue >= 1.0f) {
                        floatValue = 1.0f;
                    }
                    fragment.getViewModel().brightness.setValue(floatValue);
                    return;
                }
                return;
            default:
                int topBottomToIndex = fragment.topBottomToIndex(fragment.getConfig2().getTopBottomMargin());
                // Index 4 becomes 3, and 2 or less becomes 1.
                if (topBottomToIndex > 2) {
                    topBottomToIndex--;
                } else {
                    topBottomToIndex = 1;
                }
                fragment.updateTopBottomUi(topBottomToIndex);
                return;
        }
    }
}

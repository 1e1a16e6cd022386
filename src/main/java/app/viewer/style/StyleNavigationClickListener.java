/*
 * Click handler whose mode 0 opens the font dialog through the navigation controller, and whose
 * other modes raise the line height by one index step, capped at 10.
 */
package app.viewer.style;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class StyleNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final EpubStyleSettingDialogFragment fragment;

    public StyleNavigationClickListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // An empty Bundle is passed, so the destination gets no arguments.
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_epubStyleSettingDialogFragment_to_newEpubFontDialogFragment, new Bundle());
                return;
            default:
                int lineHeightToIndex = fragment.lineHeightToIndex(fragment.getConfig2().getLineHeight());
                // Index 8 gives 9; 9 or more gives 10.
                if (lineHeightToIndex < 9) {
                    lineHeightToIndex++;
                } else {
                    lineHeightToIndex = 10;
                }
                fragment.updateLineSpaceUi(lineHeightToIndex);
                return;
        }
    }
}

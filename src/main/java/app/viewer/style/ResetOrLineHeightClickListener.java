/*
 * Click handler whose mode 0 undoes the font choice and closes the dialog, and whose other modes
 * lower the line height by one index step.
 */
package app.viewer.style;

import android.view.View;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class ResetOrLineHeightClickListener implements View.OnClickListener {
    public final int mode;
    public final EpubStyleSettingDialogFragment fragment;

    public ResetOrLineHeightClickListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Puts the font back on the view and closes the dialog.
                BDBePubView epubView = fragment.getViewModel().epubView;
                // With no epubView, only the applyTheme and close steps run.
                if (epubView != null) {
                    // The name and path are passed together, so the view goes back to the font the
                    // fragment held on to.
                    epubView.changeFont(fragment.originalFontName, fragment.originalFontPath);
                }
                fragment.applyTheme(true);
                fragment.dismiss();
                return;
            default:
                int lineHeightToIndex = fragment.lineHeightToIndex(fragment.getConfig2().getLineHeight());
                // Index 5 gives 4; 2 or less gives 1.
                fragment.updateLineSpaceUi(lineHeightToIndex > 2 ? lineHeightToIndex - 1 : 1);
                return;
        }
    }
}

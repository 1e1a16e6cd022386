/*
 * Click handler that lowers one spacing step: mode 0 lowers the left-right margin, and any other
 * mode lowers the indent. Each reads the current value through getConfig2, maps it to an index and
 * passes that index minus one, never below 1.
 */
package app.viewer.style;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class MarginClickListener implements View.OnClickListener {
    public final int mode;
    public final EpubStyleSettingDialogFragment fragment;

    public MarginClickListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int leftRightToIndex = fragment.leftRightToIndex(fragment.getConfig2().getLeftRightMargin());
                // Index 4 gives 3; 2 or less gives 1.
                fragment.updateLeftRightUi(leftRightToIndex > 2 ? leftRightToIndex - 1 : 1);
                return;
            default:
                int indentToIndex = fragment.indentToIndex(fragment.getConfig2().getIndent());
                fragment.updateIndentUi(indentToIndex > 2 ? indentToIndex - 1 : 1);
                return;
        }
    }
}

/*
 * One click handler for style-sheet buttons, with the action picked by the mode given at
 * construction: 0 applies the style and closes the sheet, 1 widens the left-right margin one step,
 * and any other value raises the indent one step. Both step actions read the current value through
 * getConfig2, turn it into an index and pass the next index to the fragment's matching update
 * method.
 */
package app.viewer.style;

import android.app.Activity;
import android.view.View;

import app.epub.viewer.ViewUpdateRunnable;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class ApplyOrMarginClickListener implements View.OnClickListener {
    public final int mode;
    public final EpubStyleSettingDialogFragment fragment;

    public ApplyOrMarginClickListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EpubStyleSettingDialogFragment.SettingController settingController = fragment.settingController;
                // config3 is read before the change check, so the runnable gets the controller's
                // config as it stands at click time.
                BDBePubViewConfig config3 = settingController.getConfig3();
                // The view is updated only when hasConfigChanges is true. The sheet closes either way.
                if (fragment.hasConfigChanges()) {
                    Activity h = fragment.getActivity();
                    h.runOnUiThread(new ViewUpdateRunnable(fragment, config3, 3));
                }
                fragment.dismiss();
                return;
            case 1:
                int leftRightToIndex = fragment.leftRightToIndex(fragment.getConfig2().getLeftRightMargin());
                // Steps up by one and caps at 6: index 3 gives 4, 5 gives 6, and any index above 5
                // also gives 6.
                fragment.updateLeftRightUi(leftRightToIndex < 5 ? leftRightToIndex + 1 : 6);
                return;
            default:
                int indentToIndex = fragment.indentToIndex(fragment.getConfig2().getIndent());
                // Same step rule as the margin: index 4 gives 5, and 5 or more gives 6.
                fragment.updateIndentUi(indentToIndex < 5 ? indentToIndex + 1 : 6);
                return;
        }
    }
}

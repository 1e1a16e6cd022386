/*
 * Two shared click handlers told apart by kind: CHANGE_PATH (kind 1) sets the save path setting to
 * 0 through SavePathSettings.setSavePath, while DEFAULT (kind 0) only reads a static field and
 * changes no setting.
 */
package app.search.click;

import android.view.View;

import app.setting.SavePathSettings;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;

public final class PathSettingClickListener implements View.OnClickListener {
    public static final PathSettingClickListener CHANGE_PATH = new PathSettingClickListener(1);
    public static final PathSettingClickListener DEFAULT = new PathSettingClickListener(0);
    public final int kind;

    public PathSettingClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0 takes the save path branch, not only 1.
        switch (this.kind) {
            case 0:
                int i = SearchResultAdapter.CompactViewHolder.defaultValue;
                break;
            default:
                int i2 = ChangeSavePathActivity.DEFAULT_VALUE;
                SavePathSettings savePathSettings = SavePathSettings.instance;
                SavePathSettings.setSavePath(0);
                break;
        }
    }
}

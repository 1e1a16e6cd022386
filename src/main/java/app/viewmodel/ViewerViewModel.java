package app.viewmodel;

import androidx.lifecycle.t;

import app.bdb.model.BdbFont;
import app.config.AppGlobals;
import app.listeners.BaseFontViewModel;

public class ViewerViewModel extends BaseFontViewModel {
    public final t<Integer> progress = new t<>();
    public int pageIndex = 0;

    @Override
    public BdbFont defaultFont() {
        // The default font is whatever bookmark the global listener currently holds.
        return AppGlobals.bdbListener.getDefaultFont();
    }
}

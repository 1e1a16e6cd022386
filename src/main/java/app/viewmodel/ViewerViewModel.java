package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.bdb.model.BdbFont;
import app.config.AppGlobals;
import app.listeners.BaseFontViewModel;

public class ViewerViewModel extends BaseFontViewModel {
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public int pageIndex = 0;

    @Override
    public BdbFont getDefaultFont() {
        // The default font is the system font the global listener gives.
        return AppGlobals.bdbListener.getDefaultFont();
    }
}

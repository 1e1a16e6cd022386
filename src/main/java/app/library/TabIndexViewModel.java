/*
 * Keeps the selected tab position as observable live data, starting at 0 when the view model is
 * created.
 */
package app.library;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class TabIndexViewModel extends ViewModel {
    public final MutableLiveData<Integer> tabIndex;

    public TabIndexViewModel() {
        Integer initialIndex = 0;
        tabIndex = new MutableLiveData<>(initialIndex);
        new MutableLiveData<>(initialIndex);
    }
}

package app.library;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t;

public final class TabIndexViewModel extends ViewModel {
    public final t<Integer> tabIndex;

    public TabIndexViewModel() {
        Integer initialIndex = 0;
        // tabIndex starts at 0 before anything changes it.
        tabIndex = new t<>(initialIndex);
        new t<>(initialIndex);
    }
}

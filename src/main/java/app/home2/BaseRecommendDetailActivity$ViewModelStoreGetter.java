package app.home2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the activity's view model store, so the view model is scoped to this activity. It is
 * read on first access.
 */
public final class BaseRecommendDetailActivity$ViewModelStoreGetter extends md.j_2 implements ld.a_2 {

    public final ComponentActivity activity;

    public BaseRecommendDetailActivity$ViewModelStoreGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        ViewModelStore store = this.activity.getViewModelStore();
        y2.a_2.g(store, "viewModelStore");
        return store;
    }
}

/*
 * Returns the given activity's ViewModelStore each time invoke runs. It serves as the store
 * supplier of the view-model lazy in the recommend detail activity.
 */
package app.home2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class BaseRecommendDetailActivity$ViewModelStoreGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public BaseRecommendDetailActivity$ViewModelStoreGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        // A null store throws here instead of reaching the lazy.
        kotlin.jvm.internal.Intrinsics.checkNotNull(store, "viewModelStore");
        return store;
    }
}

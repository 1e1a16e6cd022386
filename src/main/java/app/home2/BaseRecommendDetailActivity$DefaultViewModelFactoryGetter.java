/*
 * Returns the given activity's default ViewModel factory each time invoke runs. It serves as the
 * factory supplier of the view-model lazy in the recommend detail activity.
 */
package app.home2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class BaseRecommendDetailActivity$DefaultViewModelFactoryGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public BaseRecommendDetailActivity$DefaultViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // A null factory throws here instead of being handed to the lazy.
        kotlin.jvm.internal.Intrinsics.checkNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}

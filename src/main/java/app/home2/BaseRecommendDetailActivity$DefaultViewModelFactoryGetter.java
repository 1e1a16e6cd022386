package app.home2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies the activity's default view model factory. It is read only when the lazy view model is
 * first resolved.
 */
public final class BaseRecommendDetailActivity$DefaultViewModelFactoryGetter extends md.j_2 implements ld.a_2 {

    public final ComponentActivity activity;

    public BaseRecommendDetailActivity$DefaultViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        y2.a_2.g(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}

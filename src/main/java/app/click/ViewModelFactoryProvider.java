package app.click;

import androidx.activity.ComponentActivity;

import app.db.CommonUtil;
import app.function.NullaryFunction;
import app.view.Lambda;

/** Supplies the activity's default view model factory. */
public final class ViewModelFactoryProvider extends Lambda implements NullaryFunction {
   public final ComponentActivity activity;

   @Override
   public Object onCallActive() {
      // The activity's default factory is returned unchanged. The check names it, so a missing
      // factory can be identified.
      androidx.lifecycle.e0_2.b_2 factory = this.activity.i();
      CommonUtil.checkNotNullWithState(factory, "defaultViewModelProviderFactory");
      return factory;
   }

   public ViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}

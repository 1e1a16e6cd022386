/*
 * Supplies a ViewModelProvider factory by reading the activity's default factory each time it is
 * invoked. BaseViewModelActivity passes it to ViewModelLazy, which calls it when the model is
 * first created.
 */
package app.click;

import androidx.activity.ComponentActivity;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the activity's default view model factory. */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   @Override
   public Object invoke() {
      // The factory is checked against null before it is returned.
      androidx.lifecycle.ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      CommonUtil.checkNotNullWithState(factory, "defaultViewModelProviderFactory");
      return factory;
   }

   public ViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}

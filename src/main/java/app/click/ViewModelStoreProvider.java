package app.click;

import androidx.activity.ComponentActivity;

import app.db.CommonUtil;
import app.function.NullaryFunction;
import app.view.Lambda;

/** Supplies the activity's view model store. */
public final class ViewModelStoreProvider extends Lambda implements NullaryFunction {
   public final ComponentActivity activity;

   @Override
   public Object onCallActive() {
      // The store is returned unchanged after a not-null check, and it is the store the viewer
      // view model is kept in.
      androidx.lifecycle.g0_2 store = this.activity.l();
      CommonUtil.checkNotNullWithState(store, "viewModelStore");
      return store;
   }

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}

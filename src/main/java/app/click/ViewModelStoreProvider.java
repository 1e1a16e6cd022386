/*
 * Supplies the activity's ViewModelStore to ViewModelLazy when invoked, so the view model is
 * scoped to that activity and kept across configuration changes.
 */
package app.click;

import androidx.activity.ComponentActivity;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the activity's view model store. */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   @Override
   public Object invoke() {
      // The store is read at invoke time, not at construction, because it is available only once
      // the activity is attached.
      androidx.lifecycle.ViewModelStore store = this.activity.getViewModelStore();
      CommonUtil.checkNotNullWithState(store, "viewModelStore");
      return store;
   }

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}

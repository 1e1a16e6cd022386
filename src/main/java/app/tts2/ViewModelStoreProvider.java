/*
 * Zero-argument function giving createViewModelLazy the host activity's ViewModelStore, so
 * TimerFragment gets the activity-scoped EpubViewModel that outlives the sheet.
 */
package app.tts2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Fragment fragment;

   public ViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public ViewModelStore invoke() {
      // Requires an attached fragment; otherwise requireActivity throws IllegalStateException.
      FragmentActivity activity = this.fragment.requireActivity();
      ViewModelStore store = activity.getViewModelStore();
      return store;
   }
}

/*
 * Zero-argument function that TimerFragment passes to createViewModelLazy to supply the host
 * activity's default ViewModelProvider.Factory for building EpubViewModel.
 */
package app.tts2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   public final Fragment fragment;

   public ViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public ViewModelProvider.Factory invoke() {
      // requireActivity throws IllegalStateException if the fragment is not attached when the lazy
      // value is first read.
      FragmentActivity activity = this.fragment.requireActivity();
      ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
      return factory;
   }
}

/*
 * Zero-argument function that returns the fragment it was built with; ViewModelStoreFunction calls
 * it as its owner producer.
 */
package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerFunction extends Lambda implements Function0 {
   public final Fragment fragment;


   @Override
   public Object invoke() {
      return fragment;
   }

   public FragmentOwnerFunction(final Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}

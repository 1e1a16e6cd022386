package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import app.view.Lambda;

/**
 * Zero-argument supplier that returns the fragment, used as the owner whose view-model store holds
 * the view model.
 */
public final class FragmentOwnerFunction extends Lambda implements NullaryFunction {
   public final Fragment fragment;


   @Override
   public Object onCallActive() {
      return fragment;
   }

   public FragmentOwnerFunction(final Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}

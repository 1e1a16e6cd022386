package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.function.NullaryFunction;
import app.view.Lambda;

public final class ViewModelStoreFunction extends Lambda implements NullaryFunction {

   public final NullaryFunction producer;


   @Override
   public Object onCallActive() {
      // The owner is resolved on each call rather than at construction. The cast fails if the
      // producer returns something that is not a ViewModelStoreOwner.
      final ViewModelStoreOwner owner =
              (ViewModelStoreOwner) producer.onCallActive();
      final ViewModelStore store = owner.getViewModelStore();

      kotlin.jvm.internal.Intrinsics.checkNotNull(
              store,
              "ownerProducer().viewModelStore");
      return store;
   }


   public ViewModelStoreFunction(final NullaryFunction producer) {
      super(0);
      this.producer = producer;
   }
}

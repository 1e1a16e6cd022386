/*
 * Zero-argument function that resolves a ViewModelStore on demand. It calls its producer, casts
 * the result to ViewModelStoreOwner and returns that owner's store, so lazy view-model creation
 * looks up the store only when first needed.
 */
package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreFunction extends Lambda implements Function0 {

   public final Function0 producer;


   @Override
   public Object invoke() {
      // The producer must return a ViewModelStoreOwner or the cast throws, and a null store fails
      // checkNotNull with the given message.
      final ViewModelStoreOwner owner =
              (ViewModelStoreOwner) producer.invoke();
      final ViewModelStore store = owner.getViewModelStore();

      kotlin.jvm.internal.Intrinsics.checkNotNull(
              store,
              "ownerProducer().viewModelStore");
      return store;
   }


   public ViewModelStoreFunction(final Function0 producer) {
      super(0);
      this.producer = producer;
   }
}

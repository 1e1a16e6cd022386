/*
 * Produces a view model store by calling ownerProducer on each invoke and reading
 * getViewModelStore from the result. The result must be a ViewModelStoreOwner, or the cast throws
 * ClassCastException.
 */
package com.evdator.ebook.ui.viewer.imgSlider;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        ViewModelStore l = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return l;
    }

    public OwnerViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}

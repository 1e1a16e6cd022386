/*
 * Resolves the owner lazily, on each call to invoke, and then returns that owner's store.
 * EpubSearchingFragment passes a producer that returns its parent fragment, so SearchViewModel is
 * kept in the parent's store. The produced object must implement ViewModelStoreOwner or the cast
 * fails.
 */
package app.epub;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.db.CommonUtil;

// ownerProducer가 돌려주는 소유자의 ViewModelStore를 제공합니다.
public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        CommonUtil.checkNotNullWithState(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public OwnerViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}

/*
 * Supplies a ViewModelStore by calling the wrapped owner producer each time and returning that
 * owner's store; the producer must return a ViewModelStoreOwner, or the cast throws
 * ClassCastException.
 */
package app.challenge.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final Function0 ownerProvider;

    public ViewModelStoreProvider(Function0 nullaryFunction) {
        super(0);
        this.ownerProvider = nullaryFunction;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        CommonUtil.checkNotNullWithState(store, "ownerProducer().viewModelStore");
        return store;
    }
}

package app.challenge.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.db.CommonUtil;
import app.function.NullaryFunction;

public final class ViewModelStoreProvider extends md.j_2 implements NullaryFunction {
    public final NullaryFunction ownerProvider;

    public ViewModelStoreProvider(NullaryFunction nullaryFunction) {
        super(0);
        this.ownerProvider = nullaryFunction;
    }

    @Override
    public Object onCallActive() {
        // Asks the owner provider anew on each call. A result that is not a ViewModelStoreOwner
        // throws ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProvider.onCallActive()).getViewModelStore();
        CommonUtil.checkNotNullWithState(store, "ownerProducer().viewModelStore");
        return store;
    }
}

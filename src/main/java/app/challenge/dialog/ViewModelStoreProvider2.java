package app.challenge.dialog;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

/**
 * Looks up the view model store from the owner on demand, so the store belongs to that owner.
 */
public final class ViewModelStoreProvider2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

    public final kotlin.jvm.functions.Function0 provider;

    public ViewModelStoreProvider2(kotlin.jvm.functions.Function0 ownerProducer)
    {
        super(0);
        this.provider = ownerProducer;
    }

    @Override
    public Object invoke()
    {
        // The producer's result must be an h0_2, otherwise the cast throws.
        g0_2 viewModelStore = ((h0_2) this.provider.b()).l();
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}

/*
 * Turns an owner producer into a store producer: each invoke calls the producer and returns that
 * owner's ViewModelStore, for use by ViewModelLazy. ChallengeFragment passes a FragmentProvider2,
 * so the store is the fragment's own.
 */
package app.challenge.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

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
        // The producer's result must be a ViewModelStoreOwner, otherwise the cast throws.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        // checkNotNull throws with the given message if the owner returned a null store.
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}

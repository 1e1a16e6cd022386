package app.challenge.dialog;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

/**
 * Looks up the view model store from the owner on demand, so the store belongs to that owner.
 */
public final class ViewModelStoreProvider2 extends md.j_2 implements ld.a_2
{

    public final ld.a_2 provider;

    public ViewModelStoreProvider2(ld.a_2 ownerProducer)
    {
        super(0);
        this.provider = ownerProducer;
    }

    @Override
    public Object b()
    {
        // The producer's result must be an h0_2, otherwise the cast throws.
        g0_2 viewModelStore = ((h0_2) this.provider.b()).l();
        y2.a_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}

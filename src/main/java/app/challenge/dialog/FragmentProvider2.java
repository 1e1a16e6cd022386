/*
 * Returns the fragment it was built with, acting as the owner producer that
 * ViewModelStoreProvider2 asks for a view model store.
 */
package app.challenge.dialog;

import androidx.fragment.app.Fragment;

public final class FragmentProvider2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

    public final Fragment fragment;

    public FragmentProvider2(Fragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke()
    {
        return this.fragment;
    }
}

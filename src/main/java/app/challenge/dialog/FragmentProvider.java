/*
 * Zero-argument function that returns, on every call, the same fragment it was built with, so a
 * fragment can be passed where a Function0 producer is expected.
 */
package app.challenge.dialog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}

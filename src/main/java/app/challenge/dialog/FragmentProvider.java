package app.challenge.dialog;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;

/**
 * Returns the same fragment given at construction on every call.
 */
public final class FragmentProvider extends md.j_2 implements NullaryFunction {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object onCallActive() {
        return this.fragment;
    }
}

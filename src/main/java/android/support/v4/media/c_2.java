package android.support.v4.media;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Code that R8 outlined from many callers: the activity's view model store of a fragment
 * (activityViewModels).
 */
public final class c_2 {

    public static ViewModelStore d(Fragment fragment, String expression) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, expression);
        return store;
    }
}

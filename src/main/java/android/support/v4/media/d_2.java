package android.support.v4.media;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Code that R8 outlined from many callers: a StringBuilder started with a text, and the activity's
 * default view model factory of a fragment (activityViewModels).
 */
public final class d_2 {

    public static StringBuilder e(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static ViewModelProvider.Factory d(Fragment fragment, String expression) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, expression);
        return factory;
    }
}

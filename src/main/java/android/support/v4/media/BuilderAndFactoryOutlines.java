package android.support.v4.media;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outlined helpers: a StringBuilder started with a text, and the hosting activity's default
 * ViewModel factory of a fragment.
 */
public final class BuilderAndFactoryOutlines {

    public static StringBuilder stringBuilder(String str) {
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        return builder;
    }

    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String message) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, message);
        return factory;
    }
}

/*
 * Returns the default view model factory of a navigation back stack entry held in a Lazy. It pairs
 * with BackStackArgumentsProvider, so the BdbAccess view model is both created and kept at that
 * entry's scope. Only the Lazy argument is kept.
 */
package com.evdator.ebook.ui.viewer.epub.style;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class BackStackFactoryProvider extends Lambda implements Function0 {
    public final Lazy backStackEntry;

    @Override
    public Object invoke() {
        NavBackStackEntry value = (NavBackStackEntry) this.backStackEntry.getValue();
        ViewModelProvider.Factory i = value.getDefaultViewModelProviderFactory();
        return i;
    }

    public BackStackFactoryProvider(Function0 factoryProducer, Lazy navGraphEntry, KProperty viewModelClass) {
        super(0);
        this.backStackEntry = navGraphEntry;
    }
}

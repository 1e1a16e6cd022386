/*
 * Returns the view model store of a navigation back stack entry held in a Lazy.
 * EpubFontDialogFragment uses it as the store producer for its BdbAccess view model.
 */
package com.evdator.ebook.ui.viewer.epub.style;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class BackStackArgumentsProvider extends Lambda implements Function0 {
    public final Lazy backStackEntry;

    @Override
    public Object invoke() {
        // Reading the Lazy here puts off the back stack lookup until the store is first needed.
        NavBackStackEntry value = (NavBackStackEntry) this.backStackEntry.getValue();
        return value.getViewModelStore();
    }

    public BackStackArgumentsProvider(Lazy navGraphEntry, KProperty viewModelClass) {
        super(0);
        this.backStackEntry = navGraphEntry;
    }
}

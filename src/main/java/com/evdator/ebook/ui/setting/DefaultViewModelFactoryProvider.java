/*
 * A zero-argument Kotlin function that returns the given activity's default
 * ViewModelProvider.Factory on each call. ChangePasswordActivity passes it to ViewModelLazy as the
 * factory source for PwdChangeController.
 */
package com.evdator.ebook.ui.setting;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

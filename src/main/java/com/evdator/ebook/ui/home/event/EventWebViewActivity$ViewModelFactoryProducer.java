/*
 * Zero-argument Kotlin lambda that gives ViewModelLazy the activity's default ViewModelProvider
 * factory each time it is invoked. If the activity returns null, the check fails with a message
 * that names defaultViewModelProviderFactory.
 */
package com.evdator.ebook.ui.home.event;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventWebViewActivity$ViewModelFactoryProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public EventWebViewActivity$ViewModelFactoryProducer(ComponentActivity componentactivity) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        activity = componentactivity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}

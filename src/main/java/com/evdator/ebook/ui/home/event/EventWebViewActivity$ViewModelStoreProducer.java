/*
 * Zero-argument Kotlin lambda that gives ViewModelLazy the activity's ViewModelStore, so the view
 * model is kept in that store and reused from it. The not-null check fails with a message naming
 * viewModelStore if none is returned.
 */
package com.evdator.ebook.ui.home.event;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventWebViewActivity$ViewModelStoreProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public EventWebViewActivity$ViewModelStoreProducer(ComponentActivity componentactivity) {
        super(0);
        activity = componentactivity;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}

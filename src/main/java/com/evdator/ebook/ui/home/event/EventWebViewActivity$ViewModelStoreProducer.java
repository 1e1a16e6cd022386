package com.evdator.ebook.ui.home.event;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.db.CommonUtil;
import app.function.NullaryFunction;
import app.view.Lambda;

/**
 * Gives ViewModelLazy the activity's own store, so the view model lives as long as this activity,
 * including across configuration changes.
 */
public final class EventWebViewActivity$ViewModelStoreProducer extends Lambda implements NullaryFunction {
    public final ComponentActivity activity;
    public EventWebViewActivity$ViewModelStoreProducer(ComponentActivity componentactivity) {
        super(0);
        activity = componentactivity;
    }

    @Override
    public Object onCallActive() {
        ViewModelStore store = activity.getViewModelStore();
        CommonUtil.checkNotNullWithState(store, "viewModelStore");
        return store;
    }
}

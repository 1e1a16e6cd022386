package com.evdator.ebook.ui.home.event;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.db.CommonUtil;
import app.function.NullaryFunction;
import app.view.Lambda;

/**
 * Called by ViewModelLazy on first access, so the activity's default factory is fetched only once
 * the view model is actually needed.
 */
public final class EventWebViewActivity$ViewModelFactoryProducer extends Lambda implements NullaryFunction {
    public final ComponentActivity activity;

    public EventWebViewActivity$ViewModelFactoryProducer(ComponentActivity componentactivity) {
        super(0);
        activity = componentactivity;
    }

    @Override
    public Object onCallActive() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CommonUtil.checkNotNullWithState(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}

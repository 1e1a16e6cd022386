/*
 * Shows an event page in a WebView and sends back navigation through that page's history. onCreate
 * inflates the layout through data binding, stores the binding, and configures the WebView. It
 * then loads the page with headers built from the current user's code and a stored preference, and
 * wires the on-screen back button. handleBack, reached from onBackPressed, steps back in WebView
 * history when it can; otherwise it clears history and cache, destroys the WebView and finishes
 * the activity.
 */
package com.evdator.ebook.ui.home.event;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.click.ClickDispatcher3;
import app.data.AppPreferences;
import app.databinding.AbstractWebViewBinding;
import app.db.CommonUtil;
import app.model.AppSingletons;
import app.state.AppViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.EvdatorActivity;

import java.util.HashMap;
import java.util.Objects;

public final class EventWebViewActivity extends EvdatorActivity {
    public static final int INITIAL_STATE;

    /**
     * ViewModelLazy creates the AppViewModel on the first getValue, using the activity's store and
     * default factory.
     */
    public final Lazy viewModel;

    /**
     * Null until onCreate assigns it. Every access checks it first and raises a lateinit error
     * naming binding when it is still unset.
     */
    public AbstractWebViewBinding binding;

    static {
        INITIAL_STATE = 0;
    }

    public EventWebViewActivity() {
        EventWebViewActivity$ViewModelFactoryProducer eventWebViewActivity$ViewModelFactoryProducer = new EventWebViewActivity$ViewModelFactoryProducer(this);
        // The store and factory are passed as lambdas, so neither is read until the view model is
        // first requested.
        ViewModelLazy lazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AppViewModel.class), new EventWebViewActivity$ViewModelStoreProducer(this), eventWebViewActivity$ViewModelFactoryProducer);
        viewModel = lazy;
    }

    public final void handleBack() {
        AbstractWebViewBinding abstractbrowserbinding = binding;
        if (abstractbrowserbinding == null) {
            CommonUtil.throwLateinitError("binding");
            // throw null makes the branch end even if the error helper returned.
            throw null;
        }
        // When there is history to return to, one back press moves one page back and keeps the
        // activity open.
        if (abstractbrowserbinding.eventWebView.canGoBack()) {
            AbstractWebViewBinding abstractbrowserbinding4 = binding;
            if (abstractbrowserbinding4 == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            abstractbrowserbinding4.eventWebView.goBack();
            return;
        }
        AbstractWebViewBinding abstractbrowserbinding9 = binding;
        if (abstractbrowserbinding9 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // With no history left, the steps run in order: clear history, clear the cache including
        // disk files, destroy the view, then finish. The destroyed WebView must not be used again,
        // so destroy comes last before finish.
        abstractbrowserbinding9.eventWebView.clearHistory();
        AbstractWebViewBinding abstractbrowserbinding3 = binding;
        if (abstractbrowserbinding3 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        abstractbrowserbinding3.eventWebView.clearCache(true);
        AbstractWebViewBinding abstractbrowserbinding2 = binding;
        if (abstractbrowserbinding2 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        abstractbrowserbinding2.eventWebView.destroy();
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back follows the WebView history first instead of closing the activity at once.
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inflates the layout and returns its binding. The cast below relies on
        // that layout producing an AbstractWebViewBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.evdator.aladin.R.layout.activity_event_webview);
        CommonUtil.checkNotNullWithMessage(viewDataBinding, "setContentView(this, R.l\u2026t.activity_event_webview)");
        AbstractWebViewBinding abstractbrowserbinding = (AbstractWebViewBinding) viewDataBinding;
        binding = abstractbrowserbinding;
        // A plain WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        abstractbrowserbinding.eventWebView.setWebViewClient(new WebViewClient());
        AbstractWebViewBinding abstractbrowserbinding2 = binding;
        if (abstractbrowserbinding2 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        abstractbrowserbinding2.eventWebView.setWebChromeClient(new WebChromeClient());
        AbstractWebViewBinding abstractbrowserbinding3 = binding;
        if (abstractbrowserbinding3 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        WebSettings settings = abstractbrowserbinding3.eventWebView.getSettings();
        // These settings enable scripts and DOM storage, and fit the page to the screen through
        // wide viewport and overview mode. They also allow pinch zoom while hiding the on-screen
        // zoom buttons.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Reading the lazy value forces AppViewModel to be created now; the returned instance
        // itself is not kept.
        Objects.requireNonNull((AppViewModel) viewModel.getValue());
        HashMap<String, String> hashMap = new HashMap<>();
        String s = null;
        // The code falls back to an empty string when there is no current user or its code is
        // null, so the header map never holds null.
        User user = AppSingletons.versionStore.getCurrentUser();
        if (user != null) {
            s = user.getUcode();
        }
        if (s == null) {
            s = "";
        }
        // Read from app preferences, with an empty string as the default when the key is absent.
        String cpCode = AppPreferences.instance.getString("KEY_CP_CODE", "");
        // Both values are sent as extra HTTP request headers on this initial load only. Pages the
        // user navigates to later do not receive them.
        hashMap.put("umcode", s);
        hashMap.put("uiscode", cpCode);
        AbstractWebViewBinding abstractbrowserbinding4 = binding;
        if (abstractbrowserbinding4 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        abstractbrowserbinding4.eventWebView.loadUrl("https://www.readingapp.example/front/home/eventList.do", hashMap);
        AbstractWebViewBinding abstractbrowserbinding5 = binding;
        if (abstractbrowserbinding5 != null) {
            // Registers the back button's listener, built from ClickDispatcher3 with this activity
            // and code 3.
            abstractbrowserbinding5.btnBack.setOnClickListener(new ClickDispatcher3(this, 3));
        } else {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }
}

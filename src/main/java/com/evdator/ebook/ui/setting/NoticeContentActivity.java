/*
 * Shows one notice article, looked up by primary key in the local Realm database, as HTML in a
 * WebView. onCreate binds the layout, reads the KEY_NOTICE_PK extra and queries BlogArt by its pk
 * field. When the record is found, its title goes on the toolbar and its content is loaded. If the
 * extra, the Realm instance or the record is missing, the title and page are left unset. The
 * WebViewClient installed at the end keeps link navigation inside the same view and, after each
 * page load, removes the progress-tagged child from the window content.
 */
package com.evdator.ebook.ui.setting;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.click.AlertDialogHelper;
import app.click.ClickDispatcher;
import app.realm.sync.EventBusHolder;
import app.databinding.NoticeWebBaseBinding;
import app.model.BoardCategory;
import app.setting.BlogArtStore;
import app.home.bookinfo.ViewUtilsKt;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.collections.IntIterator;

import io.realm.Realm;

import java.util.Iterator;

public final class NoticeContentActivity extends EvdatorActivity {
    public NoticeWebBaseBinding binding;
    /**
     * Created in onCreate for the notice category; here it is only null-checked before the Realm
     * lookup.
     */
    public BlogArtStore noticeViewModel;
    /**
     * Self-reference read by the anonymous WebViewClient. It is assigned in onCreate before the
     * client is attached.
     */
    public NoticeContentActivity activity;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_content);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l….activity_notice_content)");
        this.binding = (NoticeWebBaseBinding) viewDataBinding;
        this.noticeViewModel = new BlogArtStore(BoardCategory.notice);
        this.activity = this;
        NoticeWebBaseBinding webBaseBinding = this.binding;
        if (webBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        webBaseBinding.noticeWebView.setVerticalScrollBarEnabled(false);
        webBaseBinding = this.binding;
        if (webBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        webBaseBinding.toolbar.icon.setOnClickListener(new ClickDispatcher(this, 17));
        Intent intent = this.getIntent();
        String noticePK;
        if (intent != null) {
            noticePK = intent.getStringExtra("KEY_NOTICE_PK");
            if (noticePK != null) {
                if (this.noticeViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
                }

                // getRealmOrNull may return null, in which case the lookup is skipped as if no
                // record existed. Otherwise findFirst returns the first BlogArt whose pk equals
                // the extra, or null.
                Realm realm = EventBusHolder.getRealmOrNull();
                BlogArt blogArt;
                if (realm == null) {
                    blogArt = null;
                } else {
                    Object result = realm.where(BlogArt.class).equalTo("pk", noticePK).findFirst();
                    blogArt = result == null ? null : (BlogArt) result;
                }
                if (blogArt != null) {
                    webBaseBinding = this.binding;
                    if (webBaseBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    webBaseBinding.toolbar.titleText.setText(String.valueOf(blogArt.getTitle()));
                    webBaseBinding = this.binding;
                    if (webBaseBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    WebView noticeWebView = webBaseBinding.noticeWebView;
                    // The stored content is wrapped by HtmlPage.wrap and loaded as UTF-8 HTML with
                    // a null base URL, so the page has no origin for relative resources.
                    String content = com.google.gson.internal.HtmlPage.wrap(blogArt.getContent(), false);
                    noticeWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }
        }
        webBaseBinding = this.binding;
        if (webBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        webBaseBinding.noticeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view != null) {
                    Activity activity = NoticeContentActivity.this.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                    }

                    // Remove the progress overlay once the page has loaded
                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // childIterator yields the content view's child indices starting at 0. Each
                    // child whose tag equals the progress tag string is removed; null children and
                    // children without that tag are kept.
                    Iterator iterator = ViewUtilsKt.childIterator(group, 0);

                    while (iterator.hasNext()) {
                        View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt == null || !Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        group.removeView(childAt);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                if (url != null) {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }
}

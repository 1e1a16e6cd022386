/*
 * Shows one of four text documents chosen by the "type" intent extra, titled as notice, terms of
 * use, privacy policy or open-source licences. Type 3 is read from a bundled raw resource into a
 * TextView. Every other type is fetched through API.GetPolicyList into a WebView; results are
 * delivered on the main thread to CallbackDispatcher4 and errors to CallbackHandler. Both paths
 * remove the window's progress-tagged content child: immediately for type 3, and from
 * onPageFinished otherwise. The API client and CompositeDisposable are built in the constructor so
 * onCreate can use them at once.
 */
package com.evdator.ebook.ui.setting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callback.CallbackDispatcher4;
import app.callback.CallbackHandler;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.FlagHelper;
import app.databinding.MemoDetailBinding;
import app.home.bookinfo.ViewUtilsKt;

import com.evdator.aladin.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.collections.IntIterator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;

public final class OpenLicenseActivity extends EvdatorActivity {
    public static final int DEFAULT_VALUE = 0;

    public MemoDetailBinding binding;
    public OpenLicenseActivity activity;
    public API api;
    public final CompositeDisposable disposables;

    /**
     * Holds the "type" extra, 0 when absent. Values 0 to 3 select the toolbar title and the
     * content source; any other value is titled like 0 and fetched as a policy.
     */
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_license);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l…ut.activity_open_license)");
        this.binding = (MemoDetailBinding) viewDataBinding;
        this.type = this.getIntent().getIntExtra("type", 0);
        this.activity = this;
        MemoDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.toolbarBinding.icon.setOnClickListener(new ClickDispatcher(this, 18));
        // Only the eink build type shows and wires the share and back icons. With "standard", both
        // icons are set to GONE (8).
        String buildType = "standard";
        if (Intrinsics.areEqual(buildType, "eink")) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.shareIcon.setVisibility(0);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.backIcon.setVisibility(0);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.shareIcon.setOnClickListener(new ClickHandler2(this, 15));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.backIcon.setOnClickListener(new ClickDispatcher2(this, 15));
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.shareIcon.setVisibility(8);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.backIcon.setVisibility(8);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView toolbarTitle = binding.toolbarBinding.titleText;
        String title;
        switch(this.type) {
            case 0:
                title = "공지사항 타이틀";
                break;
            case 1:
                title = "이용약관";
                break;
            case 2:
                title = "개인정보처리방침";
                break;
            case 3:
                title = "오픈소스 라이선스";
                break;
            default:
                title = "공지사항 타이틀";
        }

        toolbarTitle.setText(title);
        // The policy code sent to the API is "V" for type 2 and "T" for every other type,
        // including 3, which never reaches the request.
        String type = "T";
        switch(this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                type = "V";
                break;
            case 3:
                break;
            default:
                break;
        }

        FlagHelper.showProgress(this);
        // Type 3 shows the licence text in titleText and sets contentWebView to GONE; every other
        // type does the reverse.
        if (this.type == 3) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.titleText.setVisibility(0);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.contentWebView.setVisibility(8);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            TextView titleText = binding.titleText;
            Resources resources = this.getResources();
            InputStream inputStream = resources.openRawResource(R.raw.opensource_license);
            Intrinsics.checkNotNullExpressionValue(inputStream, "resources.openRawResourc…R.raw.opensource_license)");
            StringBuilder total = new StringBuilder();
            BufferedReader reader = null;

            try {
                // Each line is appended with '\n', so the text ends with a newline. If reading
                // throws, the error is logged and whatever was read so far is still shown, and the
                // finally block closes the reader either way.
                reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                Iterator line = TextStreamsKt.readLines(reader).iterator();

                while(line.hasNext()) {
                    String line1 = (String) line.next();
                    total.append(line1).append('\n');
                }
            } catch (Exception e) {
                Log.e("evdator Ebook", e.toString());
            } finally {
                if(reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            String licenseText = total.toString();
            Intrinsics.checkNotNullExpressionValue(licenseText, "total.toString()");
            titleText.setText(licenseText);
            // Remove the progress overlay once the license text is shown
            ViewGroup group = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
            // The progress child is removed here because no page load follows for type 3.
            Iterator iterator = ViewUtilsKt.childIterator(group, 0);

            while (iterator.hasNext()) {
                View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                if (childAt == null || !Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                    continue;
                }
                group.removeView(childAt);
            }
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.contentWebView.setVisibility(0);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.titleText.setVisibility(8);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            WebSettings settings = binding.contentWebView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "binding.wvNoticeContent.settings");
            // Sets UTF-8 as the WebView's default text encoding before the policy content arrives.
            settings.setDefaultTextEncodingName("utf-8");
            // Requests GetPolicyList with the code chosen above and 1. observeOn moves both
            // callbacks to the main thread, and the subscription is kept in disposables.
            DisposableKt.addTo(this.api.GetPolicyList(type, 1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher4(this, 22), new CallbackHandler(this, 16), Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.disposables);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The client is attached for every type, even though type 3 hides the WebView.
        binding.contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view != null) {
                    // Same removal as in NoticeContentActivity: each child of the content view
                    // tagged with the progress tag string is removed once a page finishes.
                    Activity activity = OpenLicenseActivity.this.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                    }

                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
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
        });
    }

    /**
     * Building the API client and the disposable container here makes both available before
     * onCreate runs.
     */
    public OpenLicenseActivity() {
        this.api = new API();
        this.disposables = new CompositeDisposable();
    }
}

/*
 * Shows one fixed web page in a WebView with JavaScript and DOM storage turned on. A client that
 * sees each resource request and a chrome client that sees each console message are attached. Both
 * pass their text to logMessage, which only turns it into a string. Both also return the default
 * handler's result, so neither changes how the page loads or runs.
 */
package com.evdator.ebook.ui.viewer.web_viewer;

import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.evdator.ebook.ui.EvdatorActivity;

import java.util.Objects;

import app.databinding.BaseWebViewBinding;

public final class WebViewerActivity extends EvdatorActivity {

    public BaseWebViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be set first, because every later line reaches the WebView through
        // it.
        binding = DataBindingUtil.setContentView(this, com.evdator.aladin.R.layout.web_viewer_activity);

        // request logging
        binding.webView.setWebViewClient(new RequestLoggingWebViewClient());

        // console logging
        binding.webView.setWebChromeClient(new ConsoleLoggingChromeClient());


        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Loading starts only after the clients and settings are in place, so the page's first
        // request and its first console output already go through them.
        binding.webView.loadUrl("http://webviewer.publisher.example/GunMobile/WEBUCM0000012301/WEBUCP0000000028/ngdJrQlxWQow6cE9rljpWwabWaXAhTEPnG5wPBcMxS5y97WUzW6Jug%2BqlzN%2BSvIGT9X2kByB2i6q41cjDe-hwpwFXzdv7A0t9Z2VvAzZx5mOhx3QXmPw41TpyoDW%2BltyKH4CojaBHhntRV3rqSg7-WcFh5QAKQ5zJS0m5V5pqyfoNrZU7qqwlo4d-Vb0kdlNrI85%2B3lLOn-qa9aAFLbSLsVwe-djk7bej3TebFcOQdKtXnN0RyGMCwXy606pdY4j7hlcZXBDoV70h-qrVMpAEM-y9d3SocLSLBze1XDQBDvW2ZPM%2BEvUNe4o738LmclwU4wz4UJbb%2BkhiX0Tgj6um3DvUCa0Vq2CeKaEtpfQIeqtsqmC0degWsk88D6Rsym3b1uyaQWCjbBcN08jJuQU4xxAai0HXz-PJAl0sPyZc1xakebyI-SDu7qf9mx76-ENv3Mc7-ns0YcIchClBFlhPZSOhKNDcVv6YsKW8HrYFUushH8bySVwjsfqTT9TiRoqRlULJBxFpS3gvWX2mFzRgr7iIxOx2wWukA9lcA2jqnCr-%2B6bQicqbuYIgirhXyi%2BcWWpzd3Q45BISOf50fTvtqxiXDbAFuAmGRrPr6v%2By0Wm2dTzQqiKAaQHtvNc6YaW%2BrGX2TAFFs3rSnpM-nWqsr4ULFK7R56T1ZbU1SYdjZ%2B1tvc3H%2BFyzpu5wultYGVc4tjYWIxuN-SH%2BRWBH8vDug2AeA1mIi3QX3V89YdwdOgsJQymMs0cK%2BEnYh6J67WCizPnbBnbNRr8byEsFm52w0VrIS9SRBgxeYgRZMRL6y8SVa9NQpXVMYL0GHQA1PlW1CCyVqMVw7%2B61Lzhula7yA%3D%3D");
    }

    public final class ConsoleLoggingChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // A null message produces the text "console: null" rather than an exception, and the
            // return value is left to the default handler.
            logMessage(WebViewerActivity.this, "console: " + (consoleMessage==null?null:consoleMessage.message()));

            return super.onConsoleMessage(consoleMessage);
        }
    }

    public final class RequestLoggingWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            // With a null request both lines log "null". Returning the default result lets the
            // WebView load every request as usual, so this client only observes.
            logMessage(WebViewerActivity.this, "url: " + (request==null?null:request.getUrl()));
            logMessage(WebViewerActivity.this, "headers: " + (request==null?null:request.getRequestHeaders()));

            return super.shouldInterceptRequest(webView, request);
        }
    }

    // Logging output is disabled; the message is only converted to a string.
    public static final void logMessage(WebViewerActivity activity, Object message) {
        Objects.toString(message);
    }

}

/*
 * Holds the views of a memo detail layout, including an included back-toolbar binding, a scroll
 * area and a WebView for the content. The scroll area and WebView are also published under the
 * licence names svLicense and wvLicense. Code written against either pair of names therefore
 * reaches the same two view objects.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MemoDetailBinding extends ViewDataBinding {

    public final ImageView backIcon;

    public final ImageView shareIcon;

    public final ToolbarBackBinding toolbarBinding;

    public final ScrollView scrollArea;

    public final View dividerView;

    public final TextView titleText;

    public final WebView contentWebView;

    /** The licence screen's scroll area and web page by the names its scroll-down button reads. */
    public final ScrollView svLicense;

    public final WebView wvLicense;

    public MemoDetailBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backIcon, ImageView shareIcon, ToolbarBackBinding toolbarBinding,
            ScrollView scrollArea, View dividerView, TextView titleText, WebView contentWebView) {
        // The parent constructor runs first with the root and local field count; every field below
        // is final and set exactly once here.
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.toolbarBinding = toolbarBinding;
        this.scrollArea = scrollArea;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.contentWebView = contentWebView;
        // These are aliases and not copies, so anything done through svLicense or wvLicense acts
        // on scrollArea or contentWebView.
        this.svLicense = scrollArea;
        this.wvLicense = contentWebView;
    }
}

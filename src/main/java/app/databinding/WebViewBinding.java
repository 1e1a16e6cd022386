/*
 * Abstract binding base for a reader layout built around a WebView. It keeps four of its fifteen
 * constructor views as public final fields, and one of the four is an included ReaderMenuBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout clBottom;
    public final View dividerView;
    public final ReaderMenuBinding bottomInclude;

    /**
     * contentLayout is filled from the argument named bottom, and bottomInclude from the one named
     * include; both are matched by position.
     */
    public WebViewBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnBachmarkY, LinearLayout btnBeforeBar, CheckBox btnCheckText, ConstraintLayout btnExportYn, ConstraintLayout bottom, ConstraintLayout clBottom, ConstraintLayout clHeader, View dividerView, ReaderMenuBinding include, ImageButton ivBookmark, WebView webView, ConstraintLayout llDraw, LinearLayout llLeftEdge, ScrollView scrollView, TextView tvPageCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = bottom;
        this.clBottom = clBottom;
        this.dividerView = dividerView;
        this.bottomInclude = include;
    }

}

/*
 * Holds the views of an EPUB reading screen for a binding subclass: the page view, four edge
 * frames, an overlay frame, a panel, an icon, two text views and the included player layout as its
 * own binding. The view model is passed through the abstract setEpubPage, which the subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.epub.viewer.EpubViewModel;

import com.lanbevia.runaengine.BDBePubView;

public abstract class EpubViewBinding extends ViewDataBinding {
    @Bindable
    public EpubViewModel epubPage;

    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final BDBePubView epubView;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final PlayerBinding footerView;
    @NonNull
    public final LinearLayout panelLayout;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView pageNumberView;

    /**
     * The TextView received as percentView is kept as titleView, and the included player binding
     * is kept as footerView, so callers use the field names.
     */
    public EpubViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout topFrame, FrameLayout bottomFrame, BDBePubView epubView,
            FrameLayout leftFrame, FrameLayout rightFrame, ImageView iconView,
            PlayerBinding progressIncluded, LinearLayout panelLayout,
            FrameLayout overlayFrame, TextView percentView, TextView pageNumberView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.epubView = epubView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.iconView = iconView;
        this.footerView = progressIncluded;
        this.panelLayout = panelLayout;
        this.overlayFrame = overlayFrame;
        this.titleView = percentView;
        this.pageNumberView = pageNumberView;
    }

    public abstract void setEpubPage(@Nullable EpubViewModel epubPage);

}

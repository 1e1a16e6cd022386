/*
 * Holds the views of a report list screen for a binding subclass. These are a RecyclerView of
 * reports, a header with title, writer, date, publisher, cover and like texts, an action button, a
 * divider and a footer view. It declares no variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView reportList;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView writerView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView publisherView;
    @NonNull
    public final TextView coverView;
    @NonNull
    public final TextView likeView;
    @NonNull
    public final View footerView;

    /**
     * Some views are kept under other names: the view passed as infoIcon becomes footerView. The
     * footer layout, the info frame and image, the stats and empty layouts, and the error,
     * refresh, action and label texts are not stored as fields.
     */
    public ReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, ConstraintLayout contentLayout, RecyclerView reportList,
            ConstraintLayout footerLayout, Button actionButton, ConstraintLayout headerLayout,
            FrameLayout infoFrame, ImageView infoImage, LinearLayout statsLayout,
            LinearLayout statsSubLayout, LinearLayout emptyLayout, View divider,
            TextView errorText, TextView refreshText, TextView actionText,
            TextView titleView, TextView labelTitle, TextView writerView, TextView labelWriter,
            TextView dateView, TextView publisherView, TextView coverView, TextView likeView,
            View infoIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.reportList = reportList;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.titleView = titleView;
        this.writerView = writerView;
        this.dateView = dateView;
        this.publisherView = publisherView;
        this.coverView = coverView;
        this.likeView = likeView;
        this.footerView = infoIcon;
    }
}

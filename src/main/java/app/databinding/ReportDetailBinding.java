/*
 * Abstract data binding base for the book report detail layout. It holds final references to its
 * icons, action bar, info panel and text views, plus three variables: a ReportViewModel, a Report
 * and a ReportActivity editor. It does no binding itself, and subclasses implement the three
 * setters and decide how the values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

import com.evdator.ebook.db.data.Report;

public abstract class ReportDetailBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    // views
    public final ConstraintLayout root;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final LinearLayout actionBar;
    public final ConstraintLayout infoPanel;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView authorView;
    public final TextView pageCountView;
    public final TextView ratingView;
    public final TextView tagView;
    public final TextView statusView;
    public final TextView summaryView;
    public final TextView contentView;
    public final TextView footerView;
    // variables
    public ReportViewModel viewModel;
    public Report report;
    public ReportActivity editor;

    public ReportDetailBinding(Object bindingComponent, View rootView, int localFieldCount
        , ConstraintLayout root, ImageView iconFirst, ImageView iconSecond
        , ImageView iconThird, LinearLayout actionBar, LinearLayout innerLayout
        , ConstraintLayout infoPanel, TextView titleView, TextView dateView
        , TextView authorView, TextView pageCountView, TextView ratingView
        , TextView tagView, TextView statusView, TextView summaryView
        , TextView contentView, TextView footerView ) {
        super(bindingComponent, rootView, localFieldCount);

        // The root field holds the ConstraintLayout argument. It is a separate value from
        // rootView, which goes to ViewDataBinding and is what getRoot returns.
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.actionBar = actionBar;
        this.infoPanel = infoPanel;
        this.titleView = titleView;
        this.dateView = dateView;
        this.authorView = authorView;
        this.pageCountView = pageCountView;
        this.ratingView = ratingView;
        this.tagView = tagView;
        this.statusView = statusView;
        this.summaryView = summaryView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * The three setters are only declared here. This class never assigns the public viewModel,
     * report and editor fields, so whether those fields follow the setters depends on the
     * subclass.
     */
    public abstract void setViewModel(ReportViewModel viewModel);

    public abstract void setReport(Report report);

    public abstract void setEditor(ReportActivity editor);

}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

/**
 * Base of the book report detail screen (activity_book_report_detail_v2): the toolbar buttons, the
 * book's cover and texts, the report's web view, the like area and the included open-status bar.
 */
public abstract class BookReportBaseBinding extends ViewDataBinding {
    public final ConstraintLayout bookWrapper;
    public final ImageView menuButton;
    public final ImageView coverImage;
    public final ImageView likeIcon;
    public final ImageView topButton;
    public final ImageView backButton;
    public final LinearLayout likeLayout;
    public final RadioChoiceBinding privateStatus;
    public final NestedScrollView scrollView;
    public final ConstraintLayout toolbar;
    public final BookReportWebView contentWebView;
    public final TextView titleText;
    public final TextView bookTitleText;
    public final TextView likeCountText;
    public final TextView publisherText;
    public final TextView writerText;
    public final TextView dateText;
    public final TextView openStatusText;
    public final TextView toolbarTitleText;

    public ReportViewModel viewModel;
    public ReportActivity navigator;

    public BookReportBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout bookWrapper, ImageView menuButton, ImageView coverImage, ImageView likeIcon,
            ImageView topButton, ImageView backButton, LinearLayout likeLayout, RadioChoiceBinding privateStatus,
            NestedScrollView scrollView, ConstraintLayout toolbar, BookReportWebView contentWebView,
            TextView titleText, TextView bookTitleText, TextView likeCountText, TextView publisherText,
            TextView writerText, TextView dateText, TextView openStatusText, TextView toolbarTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.bookWrapper = bookWrapper;
        this.menuButton = menuButton;
        this.coverImage = coverImage;
        this.likeIcon = likeIcon;
        this.topButton = topButton;
        this.backButton = backButton;
        this.likeLayout = likeLayout;
        this.privateStatus = privateStatus;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.contentWebView = contentWebView;
        this.titleText = titleText;
        this.bookTitleText = bookTitleText;
        this.likeCountText = likeCountText;
        this.publisherText = publisherText;
        this.writerText = writerText;
        this.dateText = dateText;
        this.openStatusText = openStatusText;
        this.toolbarTitleText = toolbarTitleText;
    }

    public abstract void setViewModel(ReportViewModel viewModel);

    public abstract void setUiState(ReportActivity navigator);
}

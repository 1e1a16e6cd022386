/*
 * Abstract data binding base for a book-list layout. It exposes selected views and two include
 * bindings as public final fields. A concrete binding maps the layout and passes every view by
 * position to the constructor. The constructor forwards the component, the root and the local
 * field count to ViewDataBinding and assigns the exposed fields. These fields are set once and are
 * never reassigned for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public abstract class BookListBinding extends ViewDataBinding {
    public static final int ZERO = 0;

    public final TextView actionText;
    public final ImageButton backButton;
    /**
     * bookMoreBottom and readBookFilter hold include bindings rather than plain views, so the
     * views inside those nested layouts are reached through them.
     */
    public final DialogButtonsBinding bookMoreBottom;
    public final RecyclerView bookList;
    public final TextView countText;
    public final ImageView coverImage;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout topArea;
    public final LinearLayout editArea;
    public final ConstraintLayout selectAreaLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView writerText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView emptyText;
    public final ConstraintLayout emptyLayout;
    public final LinearLayout headerLayout;
    public final NestedScrollView scrollView;
    public final ScrollView mainScroll;
    public final RecyclerView newBookList;
    public final ReportListBinding readBookFilter;
    public final CustomSwipeRefreshLayout refreshLayout;

    /**
     * Arguments are matched by position, so a subclass must pass views in exactly this order. Only
     * the views assigned below are kept in fields; the rest are taken only to fill their
     * positions.
     */
    public BookListBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton, NestedScrollView scrollView, LinearLayout headerLayout, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout bottomLayout, ConstraintLayout contentLayout, ConstraintLayout topArea, LinearLayout editArea, ConstraintLayout selectAreaLayout, TextView firstText, ConstraintLayout fourthLayout, ConstraintLayout fifthLayout, ConstraintLayout emptyLayout, ScrollView mainScroll, ImageView coverImage, ImageView otherImage, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, LinearLayout thirdLinearLayout, LinearLayout fourthLinearLayout, DialogButtonsBinding bookMoreBottom, ReportListBinding readBookFilter, RecyclerView bookList, RecyclerView newBookList, CustomSwipeRefreshLayout refreshLayout, TextView actionText, TextView countText, TextView titleText, TextView subtitleText, TextView statusText, TextView writerText, TextView dateText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, TextView priceText, TextView emptyText
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the concrete binding
        // will track.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.topArea = topArea;
        this.editArea = editArea;
        this.selectAreaLayout = selectAreaLayout;
        this.emptyLayout = emptyLayout;
        // scrollView holds the NestedScrollView argument and mainScroll the plain ScrollView, so
        // the two scroll containers are kept apart by type.
        this.mainScroll = mainScroll;
        this.coverImage = coverImage;
        this.bookMoreBottom = bookMoreBottom;
        this.readBookFilter = readBookFilter;
        this.bookList = bookList;
        this.newBookList = newBookList;
        // refreshLayout holds the custom swipe-refresh container passed near the end of the
        // argument list.
        this.refreshLayout = refreshLayout;
        this.actionText = actionText;
        this.countText = countText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.writerText = writerText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.emptyText = emptyText;
    }

}

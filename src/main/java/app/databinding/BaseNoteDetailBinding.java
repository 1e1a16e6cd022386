/*
 * Keeps the views of a note detail layout for subclasses under two sets of names: fields named
 * after the layout, and a second set of aliases that point at some of the same view objects. The
 * constructor stores each reference once for each name, so both names of a pair always give the
 * same view. An included layout arrives as a DialogButtonsBinding in toolbarInclude, and its own
 * views are reached through that binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class BaseNoteDetailBinding extends ViewDataBinding {
    public final android.widget.ImageView btnReviewDetailCancel;

    /**
     * toolbarInclude is the binding of an included layout; the concrete subclass attaches it as a
     * contained binding and forwards invalidation and pending checks to it.
     */
    public final DialogButtonsBinding toolbarInclude;

    public final androidx.constraintlayout.widget.ConstraintLayout clListArea;

    public final android.widget.ImageView ivGotoTop;

    public final android.widget.ImageView ivCover;

    public final androidx.core.widget.NestedScrollView svList;

    public final android.view.View viewMLine;

    public final androidx.recyclerview.widget.RecyclerView rvNoteDetailList;

    public final android.widget.Spinner spOrder;

    public final androidx.core.widget.NestedScrollView svListArea;

    public final android.widget.TextView tvAuthor;

    public final android.widget.TextView tvNoteDetailTitle;

    public final android.widget.TextView tvNoteListTitle;

    /**
     * A subclass must pass every argument in this exact order. Some of them, such as the app bar,
     * the arrow image and the spinner area, only fill a position and are not kept.
     */
    public BaseNoteDetailBinding(Object bindingComponent, android.view.View root_,
                                 int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout noteDetailBookDataContainer,
                                 androidx.constraintlayout.widget.ConstraintLayout noteDetailListContainer,
                                 android.widget.LinearLayout noteDetailTopContainer,
                                 androidx.constraintlayout.widget.ConstraintLayout noteSortNDelContainer,
                                 com.google.android.material.appbar.AppBarLayout appbar, android.widget.ImageView btnReviewDetailCancel,
                                 DialogButtonsBinding toolbarInclude, androidx.constraintlayout.widget.ConstraintLayout clListArea,
                                 android.widget.ImageView ivArrowDown, android.widget.ImageView ivGotoTop,
                                 android.widget.ImageView ivCover, androidx.core.widget.NestedScrollView svList,
                                 android.widget.LinearLayout llSpinnerArea, android.view.View viewMLine,
                                 androidx.recyclerview.widget.RecyclerView rvNoteDetailList, android.widget.Spinner spOrder,
                                 androidx.core.widget.NestedScrollView svListArea, android.widget.TextView tvAuthor,
                                 android.widget.TextView tvNoteDetailTitle, android.widget.TextView tvNoteListTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.btnReviewDetailCancel = btnReviewDetailCancel;
        this.toolbarInclude = toolbarInclude;
        this.clListArea = clListArea;
        this.ivGotoTop = ivGotoTop;
        this.ivCover = ivCover;
        this.svList = svList;
        this.viewMLine = viewMLine;
        this.rvNoteDetailList = rvNoteDetailList;
        this.spOrder = spOrder;
        this.svListArea = svListArea;
        this.tvAuthor = tvAuthor;
        this.tvNoteDetailTitle = tvNoteDetailTitle;
        this.tvNoteListTitle = tvNoteListTitle;
        // clTopContainer takes the noteDetailListContainer argument and is typed as a plain View,
        // so methods of the container type need a cast.
        this.clTopContainer = noteDetailListContainer;
        // closeButton, confirmButton and coverImage reuse btnReviewDetailCancel, ivGotoTop and
        // ivCover, so a listener set through either name lands on the same view.
        this.closeButton = btnReviewDetailCancel;
        this.confirmButton = ivGotoTop;
        this.coverImage = ivCover;
        // headerTitle takes the tvNoteListTitle argument and bookTitle takes tvNoteDetailTitle, in
        // that crossed order.
        this.headerTitle = tvNoteListTitle;
        this.bookTitle = tvNoteDetailTitle;
        this.bookWriter = tvAuthor;
        // noteList and Type are the same RecyclerView and Spinner objects as rvNoteDetailList and
        // spOrder.
        this.noteList = rvNoteDetailList;
        this.Type = spOrder;
    }

    // The names the note detail screen and its result handler give these views.
    public final android.view.View clTopContainer;
    public final android.widget.ImageView closeButton;
    public final android.widget.ImageView confirmButton;
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView headerTitle;
    public final android.widget.TextView bookTitle;
    public final android.widget.TextView bookWriter;
    public final androidx.recyclerview.widget.RecyclerView noteList;
    public final android.widget.Spinner Type;
}

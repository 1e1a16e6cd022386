/*
 * Shows a book's saved notes in a tabbed, sortable list and lets the user select and delete them.
 * The fragment takes its book details and annotation list from a PdfViewModel scoped to the
 * activity, which it gets through the two getter lambdas. onViewCreated binds every view, wires
 * the tab, toolbar, sort, selection and scroll buttons to listener objects, and observes the view
 * model's annotationList. The inner BookmarkAdapter draws the notes, marks chapter changes and
 * shows selection. It writes straight into the fragment's deleteButton, so rows must not bind
 * before onViewCreated has run. editMode blocks tab switching and changes what back does.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util.ImageLoader;
import androidx.navigation.fragment.NavHostFragment;

import app.click.FlInkClickListener;
import app.click.ViewClickListener;
import app.click.TypedRequestBuilder;
import app.click.FragmentObserver;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.ShowPopupOnTouchListener;

import app.pdf.listener.AnnotationSortSpinnerListener;
import app.pdf.listener.PdfAnnotationClickListener;
import app.pdf.listener.PdfFragmentClickListener;
import app.pdf.listener.BookmarkItemClickListener;

import kotlin.Lazy;
import kotlin.Unit;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;
import com.bumptech.glide.RequestBuilder;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.home.bookinfo.ScreenClickListener;

import app.home2.OnClickDispatcher;

import app.view.listener.IndexedClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.pdfviewer.PdfViewModel;

import app.deeplink.ThemeHelper;

import ui.viewer.listeners.MultiTouchBlocker;

import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Implements IndexedClickCallback so an IndexedClickListener can call onIndexedClick with the
 * index it was built with.
 */
public final class PDFAnnotationFragment extends Fragment implements IndexedClickListener.IndexedClickCallback {
    /**
     * The last tab passed to selectTab: 0 is all, 1 is bookmarks, and any other value is the ink
     * tab. It is null until onViewCreated calls selectTab(0).
     */
    public Integer selectedTab;
    /**
     * While true, tab clicks are ignored and back goes through the toolbar edit button instead of
     * navigating up. No method in this class assigns it.
     */
    public boolean editMode;
    /**
     * Resolved on the first getViewModel call. Because the store and the factory both come from
     * the activity, this fragment shares the PdfViewModel with the activity's other users.
     */
    public final Lazy viewModelLazy;
    public BookmarkAdapter bookmarkAdapter;
    public TextView mTabAll;
    public TextView mTabBookmark;
    public TextView mTabInk;
    public RecyclerView recyclerView;
    public Spinner orderSpinner;
    public ImageView btnTop;
    public ImageView btnBottom;
    public TextView selectAllButton;
    public TextView selectCancelButton;
    public TextView deleteButton;
    public LinearLayout editArea;
    public ConstraintLayout emptyArea;
    public TextView emptyInfoText;
    public ImageView emptyImage;
    public FrameLayout mAllButton;
    public FrameLayout mBookmarkButton;
    public FrameLayout mInkBotton;
    public static final int NO_POSITION_VALUE = 0;
    public TextView mToolbarEdit;
    public ConstraintLayout mBottomMenu;
    public TextView mBookAuthorTextView;
    public TextView mToolbarTitle;
    public ImageView mCoverImageView;
    public View mCoverBackground;
    public View mToolbarLineView;
    public ImageView mToolbarBack;
    public ConstraintLayout mCoverArea;
    public TextView mBookTitleTextView;
    /**
     * An inner, non-static adapter, so binding can reach the fragment's deleteButton and view
     * model directly.
     */
    public final class BookmarkAdapter extends RecyclerView.Adapter {
        /**
         * The rows in display order. Notes of one chapter get a single header only when they sit
         * next to each other in this list.
         */
        public List<? extends Note> bookmarks;
        /**
         * When true, every row shows its select icon and every bind rewrites the delete button's
         * count label.
         */
        public boolean selectMode;
        /**
         * Compared with rows by getCode, not by identity, so a reloaded Note with the same code
         * still shows as selected.
         */
        public ArrayList<Note> selectedItems;
        /** The delete confirmation's names: the selection and the screen that owns the list. */
        public ArrayList<Note> selected;
        /**
         * Gives anything holding only the adapter a handle on the enclosing fragment.
         */
        public final PDFAnnotationFragment owner = PDFAnnotationFragment.this;

        /**
         * Looks up a row's child views once when the holder is created, so binding needs no
         * lookups.
         */
        public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
            public final TextView tocText;
            public final View root;
            public final TextView pageText;
            public final ImageView bookmarkIcon;
            public final ImageView selectIcon;
            public final TextView dateText;
            public final ImageView bookmarkImage;
            /**
             * Each cast throws ClassCastException if an id in the item layout belongs to a view of
             * another type.
             */
            public BookmarkViewHolder(View itemView) {
                super(itemView);
                this.root = itemView;
                View findViewById = itemView.findViewById(R.id.iv_bookmark);
                this.bookmarkIcon = (ImageView) findViewById;
                View findViewById2 = itemView.findViewById(R.id.iv_select);
                this.selectIcon = (ImageView) findViewById2;
                View findViewById3 = itemView.findViewById(R.id.tv_annotation_toc);
                this.tocText = (TextView) findViewById3;
                View findViewById4 = itemView.findViewById(R.id.tv_bookmark_page);
                this.pageText = (TextView) findViewById4;
                View findViewById5 = itemView.findViewById(R.id.iv_bookmark_img);
                this.bookmarkImage = (ImageView) findViewById5;
                View findViewById6 = itemView.findViewById(R.id.tv_bookmark_date);
                this.dateText = (TextView) findViewById6;
            }
        }
        /**
         * Starting with an empty list makes getItemCount return 0 before any data arrives.
         * selected is the same list object as selectedItems, not a copy.
         */
        public BookmarkAdapter() {
            super();
            this.bookmarks = CollectionsKt.emptyList();
            this.selectedItems = new ArrayList<>();
            this.selected = this.selectedItems;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent supplies layout params, but attachToRoot is false because RecyclerView
            // attaches rows itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pdf_annotation_bookmark, parent, false);
            return new BookmarkViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever creates BookmarkViewHolder, so this cast holds.
            BookmarkViewHolder bookmarkHolder = (BookmarkViewHolder) holder;
            Note bookmark = this.bookmarks.get(position);
            Drawable icon;
            // Notes of type 3 get a write icon, and every other type gets the small bookmark icon.
            if (bookmark.getType() == 3) {
                if (!"standard".equals("eink")) {
                    Context context = bookmarkHolder.bookmarkIcon.getContext();
                    // the write icon comes from the current theme
                    TypedValue value = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.img_write, value, true);
                    int resourceId = value.resourceId;
                    // If the theme attribute resolves to a resource, that id is used; otherwise
                    // the attribute's raw data is passed as the drawable id.
                    icon = ContextCompat.getDrawable(context, resourceId == 0 ? value.data : resourceId);
                } else icon = ContextCompat.getDrawable(bookmarkHolder.bookmarkIcon.getContext(), R.drawable.img_write_bk);
            } else  icon = ContextCompat.getDrawable(bookmarkHolder.bookmarkIcon.getContext(), R.drawable.icon_bookmark_sm);

            bookmarkHolder.bookmarkIcon.setImageDrawable(icon);
            // Selection marks are recomputed on every bind, so notifying a change to a row redraws
            // its check mark.
            if (this.selectMode) {
                bookmarkHolder.selectIcon.setVisibility(View.VISIBLE);
                // Reset first, because a recycled holder may still show the previous row's
                // selected state.
                bookmarkHolder.selectIcon.setSelected(false);
                Iterator it = this.selectedItems.iterator();
                while (it.hasNext()) {
                    Note selectedItem = (Note) it.next();
                    // Objects.equals is used, so two notes with null codes also count as a match.
                    if (Objects.equals(selectedItem.getCode(), bookmark.getCode())) bookmarkHolder.selectIcon.setSelected(true);
                }
                TextView btn_delete = PDFAnnotationFragment.this.deleteButton;
                // With three notes selected the label becomes the delete text followed by (3);
                // with none it is the bare text. Rows rewrite it only while they are being bound.
                btn_delete.setText(this.selectedItems.size() > 0 ? "삭제" + '(' + this.selectedItems.size() + ')' : "삭제");
            } else bookmarkHolder.selectIcon.setVisibility(View.GONE);

            // The chapter header shows on the first row, and on a later row only when its chapter
            // differs from the previous row's. A null or blank title hides it in every case. For
            // chapters 2, 2, 5 the headers appear on rows 0 and 2.
            if (position < 1) {
                if (bookmark.getChaptertitle() == null || StringsKt.isBlank(bookmark.getChaptertitle())) bookmarkHolder.tocText.setVisibility(View.GONE);
                else {
                    bookmarkHolder.tocText.setVisibility(View.VISIBLE);
                    bookmarkHolder.tocText.setText(bookmark.getChaptertitle());
                }
            } else {
                Note prevBookmark = this.bookmarks.get(position - 1);
                if (bookmark.getChapter() == prevBookmark.getChapter()) bookmarkHolder.tocText.setVisibility(View.GONE);
                else {
                    if (bookmark.getChaptertitle() == null || StringsKt.isBlank(bookmark.getChaptertitle())) bookmarkHolder.tocText.setVisibility(View.GONE);
                    else {
                        bookmarkHolder.tocText.setVisibility(View.VISIBLE);
                        bookmarkHolder.tocText.setText(bookmark.getChaptertitle());
                    }
                }
            }
            // Pages are stored counting from zero, so page 4 shows as "5P". The +1 is integer
            // addition, done before "P" is appended.
            bookmarkHolder.pageText.setText(bookmark.getPage() + 1 + "P");
            // The image, both click listeners and the date are bound only while the view model has
            // a pdfLayoutView. Otherwise these parts of the row are left as they were.
            if (PDFAnnotationFragment.this.getViewModel().pdfLayoutView != null) {
                Bitmap bitmap;
                try {
                    // Flag 2 is Base64.NO_WRAP. Any exception, including one from a null or
                    // malformed freewrite string, leaves bitmap null, which clears the image.
                    // BitmapFactory also returns null for bytes it cannot decode.
                    byte[] base64ImageData = Base64.decode(bookmark.getFreewrite(), 2);
                    bitmap = BitmapFactory.decodeByteArray(base64ImageData, 0, base64ImageData.length);
                } catch (Exception e) {
                    bitmap = null;
                }
                bookmarkHolder.bookmarkImage.setImageBitmap(bitmap);
                // Both listeners receive the adapter, the holder, the fragment and the note, so
                // taps on a row and on its select icon are handled by those classes.
                bookmarkHolder.root.setOnClickListener(new BookmarkItemClickListener(this, bookmarkHolder, PDFAnnotationFragment.this, bookmark));
                bookmarkHolder.selectIcon.setOnClickListener(new OnClickDispatcher(this, bookmark, bookmarkHolder, PDFAnnotationFragment.this, 2));
                String dateString = bookmark.getDate();
                // A note bound here must have a date; a null date throws before the formatting try
                // block is reached.
                Objects.requireNonNull(dateString);
                String str = "";
                try {
                    // The stored "yyyy-MM-dd HH:mm:ss" form is reformatted with the year, month,
                    // day, hour and minute markers. If parsing fails, the error is logged and the
                    // date line shows an empty string.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
                    SimpleDateFormat new_format = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분");
                    str = new_format.format(date);
                } catch (Exception e) {
                    Log.e("ReaderApp", "toDateFormat", e);
                }
                bookmarkHolder.dateText.setText(str);
            }
        }
        @Override
        public int getItemCount() {
            return this.bookmarks.size();
        }
    }
    /**
     * The lazy only records how to reach the store and the factory. Nothing touches the activity
     * until getViewModel is first called.
     */
    public PDFAnnotationFragment() {
        super();
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PdfViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the same adapter survives view
        // recreation and onViewCreated can attach it.
        bookmarkAdapter = new BookmarkAdapter();
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // back leaves edit mode first, otherwise navigates up
        final class BackPressHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object callback) {
                PDFAnnotationFragment fragment = PDFAnnotationFragment.this;
                if (fragment.editMode) {
                    TextView toolbarEdit = fragment.mToolbarEdit;
                    // Leaving edit mode goes through the edit button's own click handler, so back
                    // behaves the same as tapping that button.
                    toolbarEdit.performClick();
                } else {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                return Unit.INSTANCE;
            }

            public BackPressHandler() {
                super(1);
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed.
        androidx.activity.OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new BackPressHandler());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdfannotation, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every view is looked up before any listener or adapter is wired. selectTab at the end
        // relies on the tab labels and the cover area already being bound.
        View findViewById = view.findViewById(R.id.tv_toolbar_edit);
        mToolbarEdit = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_meta_cover);
        mCoverImageView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.cover_background);
        mCoverBackground = findViewById3;
        View findViewById4 = view.findViewById(R.id.fl_All);
        mAllButton = (FrameLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.fl_bookmark);
        mBookmarkButton = (FrameLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.fl_ink);
        mInkBotton = (FrameLayout) findViewById6;
        View findViewById7 = view.findViewById(R.id.tv_title);
        mBookTitleTextView = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.tv_author);
        mBookAuthorTextView = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.tv_toolbar_title);
        mToolbarTitle = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.v_toolbar_line);
        mToolbarLineView = findViewById10;
        View findViewById11 = view.findViewById(R.id.iv_toolbar_back);
        mToolbarBack = (ImageView) findViewById11;
        View findViewById12 = view.findViewById(R.id.ll_edit_area);
        editArea = (LinearLayout) findViewById12;
        View findViewById13 = view.findViewById(R.id.btn_select_all);
        selectAllButton = (TextView) findViewById13;
        View findViewById14 = view.findViewById(R.id.btn_select_cancel);
        selectCancelButton = (TextView) findViewById14;
        View findViewById15 = view.findViewById(R.id.btn_delete);
        deleteButton = (TextView) findViewById15;
        View findViewById16 = view.findViewById(R.id.cl_empty_area);
        emptyArea = (ConstraintLayout) findViewById16;
        View findViewById17 = view.findViewById(R.id.tv_empty_list_info);
        emptyInfoText = (TextView) findViewById17;
        View findViewById18 = view.findViewById(R.id.iv_empty_img);
        emptyImage = (ImageView) findViewById18;
        View findViewById19 = view.findViewById(R.id.cl_bottom_menu);
        mBottomMenu = (ConstraintLayout) findViewById19;
        View findViewById20 = view.findViewById(R.id.recycler_view);
        recyclerView = (RecyclerView) findViewById20;
        View findViewById21 = view.findViewById(R.id.sp_order);
        orderSpinner = (Spinner) findViewById21;
        View findViewById22 = view.findViewById(R.id.tv_All);
        mTabAll = (TextView) findViewById22;
        View findViewById23 = view.findViewById(R.id.tv_bookmark);
        mTabBookmark = (TextView) findViewById23;
        View findViewById24 = view.findViewById(R.id.tv_ink);
        mTabInk = (TextView) findViewById24;
        View findViewById25 = view.findViewById(R.id.cl_cover_area);
        mCoverArea = (ConstraintLayout) findViewById25;
        View findViewById26 = view.findViewById(R.id.btnTop);
        btnTop = (ImageView) findViewById26;
        View findViewById27 = view.findViewById(R.id.btnBottom);
        btnBottom = (ImageView) findViewById27;
        // Clearing first cancels any earlier request still aimed at these views, for example from
        // before the view was recreated.
        ImageLoader.with(this).clear(mCoverImageView);
        TypedRequestBuilder<Drawable> coverRequest = ImageLoader.with(this).loadPath(getViewModel().bookConfig.coverUrl);
        // If the cover fails to load, img_no_image is shown.
        coverRequest.error(R.drawable.img_no_image);
        coverRequest.into(mCoverImageView);
        ImageLoader.with(this).clear(mCoverBackground);
        RequestBuilder<Drawable> bgRequest = ImageLoader.with(this).load(getViewModel().bookConfig.coverUrl);
        // the cover, loaded small, also serves as the header background
        bgRequest.into(new CustomTarget<Drawable>(30, 30) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Drawable drawable = (Drawable) resource;
                View coverBackground = PDFAnnotationFragment.this.mCoverBackground;
                coverBackground.setBackground(drawable);
            }

            // Nothing is released here, so the last background drawable stays set.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        FrameLayout frameLayout = mAllButton;
        frameLayout.setOnClickListener(new ClickDispatcher2(this, 26));
        FrameLayout frameLayout2 = mBookmarkButton;
        // This listener passes index 1 back to onIndexedClick, which selects the bookmarks tab.
        frameLayout2.setOnClickListener(new IndexedClickListener(this, 1));
        FrameLayout frameLayout3 = mInkBotton;
        frameLayout3.setOnClickListener(new FlInkClickListener(this, 22));
        TextView textView = mBookTitleTextView;
        textView.setText(getViewModel().bookConfig.title);
        TextView textView2 = mBookAuthorTextView;
        textView2.setText(getViewModel().bookConfig.writer);
        TextView textView3 = mToolbarEdit;
        // 0 is View.VISIBLE, so the edit button is shown on this screen.
        textView3.setVisibility(0);
        TextView textView4 = mToolbarTitle;
        textView4.setText(getString(R.string.scrap_note));
        TextView textView5 = mToolbarEdit;
        textView5.setText("편집");
        View view2 = mToolbarLineView;
        // 8 is View.GONE, so the toolbar's bottom line is hidden.
        view2.setVisibility(8);
        ImageView imageView = mToolbarBack;
        imageView.setOnClickListener(new ActionClickListener(this, 27));
        TextView textView6 = mToolbarEdit;
        textView6.setOnClickListener(new ViewClickListener(this, 21));
        LinearLayout linearLayout = editArea;
        linearLayout.setOnTouchListener(MultiTouchBlocker.ANNOTATION_INSTANCE);
        String[] sortArray = getResources().getStringArray(R.array.annotation_order);
        Context context = getContext();
        // getContext() must return non-null here or the spinner setup throws.
        Objects.requireNonNull(context);
        // The sort options come from the annotation_order string array, and selection changes go
        // to AnnotationSortSpinnerListener.
        ArrayAdapter sortAdapter = new ArrayAdapter(context, R.layout.spinner_list_item, sortArray);
        sortAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner spinner = orderSpinner;
        spinner.setAdapter(sortAdapter);
        Spinner spinner2 = orderSpinner;
        spinner2.setOnItemSelectedListener(new AnnotationSortSpinnerListener(this));
        Spinner spinner3 = orderSpinner;
        spinner3.setOnTouchListener(new ShowPopupOnTouchListener(this, 1));
        TextView textView7 = selectAllButton;
        textView7.setOnClickListener(new ScreenClickListener(this, 20));
        TextView textView8 = selectCancelButton;
        textView8.setOnClickListener(new ClickDispatcher(this, 28));
        TextView textView9 = deleteButton;
        textView9.setOnClickListener(new ClickHandler2(this, 26));
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed and
        // never reach views from an earlier view instance.
        getViewModel().annotationList.observe(getViewLifecycleOwner(), new FragmentObserver(this, 12));
        ImageView imageView2 = btnTop;
        imageView2.setOnClickListener(new PdfAnnotationClickListener(this, 0));
        ImageView imageView3 = btnBottom;
        imageView3.setOnClickListener(new PdfFragmentClickListener(this, 0));
        RecyclerView recyclerView = this.recyclerView;
        BookmarkAdapter bookmarkAdapter = this.bookmarkAdapter;
        recyclerView.setAdapter(bookmarkAdapter);
        RecyclerView recyclerView2 = this.recyclerView;
        RecyclerView.ItemAnimator itemAnimator = recyclerView2.getItemAnimator();
        // Throws if the RecyclerView has no item animator.
        Objects.requireNonNull(itemAnimator);
        // no change animation, so item updates don't flicker
        if (itemAnimator instanceof SimpleItemAnimator) ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // The screen opens on tab 0, which shows the cover and refreshes the annotations.
        selectTab(0);
    }
    public final PdfViewModel getViewModel() {
        // The first call creates the model, or fetches it from the activity's store; the fragment
        // must be attached at that point.
        return (PdfViewModel) this.viewModelLazy.getValue();
    }
    /** The delete confirmation's name for recolouring the selection buttons. */
    public final void updateSelectionCount(int selectedCount) {
        updateSelectionColors(selectedCount);
    }

    /**
     * Both colours come from theme attributes, so day and night themes apply. An attribute that
     * holds a colour directly is used as is, and a resource reference is resolved through
     * ContextCompat.
     */
    public final void updateSelectionColors(int selectedCount) {
        // normal and half-transparent text colors of the current theme
        Context context = requireContext();
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.white_black, value, true);
        int resourceId = value.resourceId;
        int mainColor = resourceId == 0 ? value.data : ContextCompat.getColor(context, resourceId);
        Context dimContext = requireContext();
        TypedValue dimValue = new TypedValue();
        dimContext.getTheme().resolveAttribute(R.attr.white_black_apha50, dimValue, true);
        int dimResourceId = dimValue.resourceId;
        int dimColor = dimResourceId == 0 ? dimValue.data : ContextCompat.getColor(dimContext, dimResourceId);
        // With five notes: five selected dims "select all" and shows delete and cancel in the main
        // colour; three selected shows all three buttons in the main colour; zero selected shows
        // only "select all" in the main colour.
        if (selectedCount > 0) {
            BookmarkAdapter adapter = bookmarkAdapter;
            // "select all" stays dimmed only while every item is selected
            if (adapter.bookmarks.size() != selectedCount) {
                dimColor = mainColor;
            }
            TextView textView = selectAllButton;
            textView.setTextColor(dimColor);
            TextView textView2 = deleteButton;
            textView2.setTextColor(mainColor);
            TextView textView3 = selectCancelButton;
            textView3.setTextColor(mainColor);
            return;
        }
        TextView textView4 = selectAllButton;
        textView4.setTextColor(mainColor);
        TextView textView5 = deleteButton;
        textView5.setTextColor(dimColor);
        TextView textView6 = selectCancelButton;
        textView6.setTextColor(dimColor);
    }
    public final void onTabSelected(int orderType) {
        // Ignored while in edit mode.
        if (this.editMode) return;
        selectTab(orderType);
    }

    /** A tab's button passes its tab (1, the bookmarks). */
    @Override
    public void onIndexedClick(int index, View view) {
        onTabSelected(index);
    }
    public final void selectTab(int orderType) {
        TextView textView;
        this.selectedTab = orderType;
        getViewModel().refreshAnnotations();
        // All three labels are first reset to the plain colour for the current mode and to the
        // regular font; the switch below then restyles the chosen one.
        if (ThemeHelper.isNightModeEnabled()) {
            textView = mTabAll;
            textView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
            textView = mTabBookmark;
            textView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
            textView = mTabInk;
            textView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
        } else {
            textView = mTabAll;
            textView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.black));
            textView = mTabBookmark;
            textView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.black));
            textView = mTabInk;
            textView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.black));
        }
        textView = mTabAll;
        textView.setTypeface(ResourcesCompat.getFont(Objects.requireNonNull(getContext()), R.font.nanum_barun_gothic));
        textView = mTabBookmark;
        textView.setTypeface(ResourcesCompat.getFont(Objects.requireNonNull(getContext()), R.font.nanum_barun_gothic));
        textView = mTabInk;
        textView.setTypeface(ResourcesCompat.getFont(Objects.requireNonNull(getContext()), R.font.nanum_barun_gothic));
        // The highlight colour for the chosen tab label.
        int color = ThemeHelper.getMainColorInt();
        ConstraintLayout constraintLayout = mCoverArea;
        // the book cover is only shown on the "All" tab
        int coverVisible = View.GONE;
        // Any value other than 0 or 1 falls through to the ink tab.
        switch (orderType) {
            case 0: {
                TextView textView2 = mTabAll;
                textView2.setTextColor(color);
                textView = mTabAll;
                textView.setTypeface(ResourcesCompat.getFont(Objects.requireNonNull(getContext()), R.font.nanum_barun_gothic_b));
                if (!"standard".equals("eink")) coverVisible = View.VISIBLE;
                break;
            }
            case 1: {
                TextView textView2 = mTabBookmark;
                textView2.setTextColor(color);
                textView = mTabBookmark;
                textView.setTypeface(ResourcesCompat.getFont(Objects.requireNonNull(getContext()), R.font.nanum_barun_gothic_b));
                break;
            }
            default: {
                TextView textView2 = mTabInk;
                textView2.setTextColor(color);
                textView = mTabInk;
                textView.setTypeface(ResourcesCompat.getFont(Objects.requireNonNull(getContext()), R.font.nanum_barun_gothic_b));
                break;
            }
        }
        // Applied after the switch, so tabs 1 and up keep the GONE default.
        constraintLayout.setVisibility(coverVisible);
        getViewModel().refreshAnnotations();
    }
}

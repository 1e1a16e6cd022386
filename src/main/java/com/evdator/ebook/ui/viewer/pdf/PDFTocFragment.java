/*
 * Shows a PDF book's table of contents together with its cover, title, author and publisher, all
 * taken from the activity-scoped PdfViewModel. onCreate must run before onViewCreated, because
 * every view-building step reads the view model field, and any field read before assignment throws
 * UninitializedPropertyAccessException. When outline entries exist, they are listed in a
 * RecyclerView whose adapter starts at the outline index of the current page; otherwise an empty
 * message is shown. The ScrollControlView listener jumps to either end of the list or moves it by
 * a third of its height. Entries picked in the adapter come back through onResult, which sends the
 * viewer to that page and pops this screen off the navigation stack.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;
import app.click.ResultListener;
import app.click.TypedRequestBuilder;
import app.click.UiAction;
import app.util.ImageLoader;
import kotlin.Lazy;
import app.pdf.listener.PdfNavClickListener;
import app.pdfviewer.PdfViewModel;
import ui.download.TouchBlocker;
import app.listeners.BaseViewerViewModel;
import app.listeners.TableOfContents;

import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.evdator.ebook.ui.viewer.epub.toc.EpubTocFragment;
import com.bumptech.glide.RequestManager;

import java.util.List;

import decoration.TocItemDecoration;

public final class PDFTocFragment extends Fragment implements ResultListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreate; all later steps read the book config, outline and navigation from it.
     */
    public PdfViewModel pdfViewModel;

    /**
     * One decoration per fragment instance, built by ItemDecorationSupplier on the first getValue
     * and reused after that.
     */
    public final Lazy itemDecoration$delegate;
    /**
     * The view fields below are assigned only in onViewCreated, so they stay null until the view
     * exists.
     */
    public ImageView coverImage;
    public TextView titleView;
    public TextView authorView;
    public TextView publisherView;
    public TextView toolbarTitle;
    public View toolbarLine;
    public ImageView backButton;
    public ConstraintLayout tocArea;
    public ConstraintLayout emptyView;
    public TextView emptyMessage;
    public ConstraintLayout coverArea;
    public RecyclerView recyclerView;
    public ScrollControlView scrollControl;

    public PDFTocFragment() {
        itemDecoration$delegate = kotlin.LazyKt.lazy(ItemDecorationSupplier.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ViewModelProvider keyed on the activity returns the same PdfViewModel to every
        // fragment of that activity, which is how this screen sees the viewer's state.
        FragmentActivity activity = requireActivity();
        ViewModel viewModel = new ViewModelProvider(activity).get(PdfViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity()).ge…PDFViewModel::class.java)");
        this.pdfViewModel = (PdfViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(com.evdator.aladin.R.layout.fragment_pdf_toc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        // Each lookup is checked right away, so a missing id fails here with the id named in the
        // message instead of failing later.
        View findViewById = view.findViewById(com.evdator.aladin.R.id.iv_meta_cover);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_meta_cover)");
        this.coverImage = (ImageView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.tv_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_title)");
        this.titleView = (TextView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.tv_author);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_author)");
        this.authorView = (TextView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.tv_publisher);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_publisher)");
        this.publisherView = (TextView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.tv_toolbar_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_toolbar_title)");
        this.toolbarTitle = (TextView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.v_toolbar_line);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.v_toolbar_line)");
        this.toolbarLine = findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.iv_toolbar_back);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_toolbar_back)");
        this.backButton = (ImageView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.pdf_toc_area);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pdf_toc_area)");
        this.tocArea = (ConstraintLayout) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.image_empty_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.image_empty_view)");
        this.emptyView = (ConstraintLayout) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.tv_empty_msg);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_empty_msg)");
        this.emptyMessage = (TextView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.cl_cover_area);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.cl_cover_area)");
        this.coverArea = (ConstraintLayout) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.recycler_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.recycler_view)");
        this.recyclerView = (RecyclerView) findViewById;

        findViewById = view.findViewById(com.evdator.aladin.R.id.scrollControlView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.scrollControlView)");
        this.scrollControl = (ScrollControlView) findViewById;

        // 썸네일 이미지 비동기 로드
        RequestManager requestManager = ImageLoader.with(this);
        ImageView coverTarget = this.coverImage;
        if (coverTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("iv_meta_cover");
        }
        requestManager.clear(coverTarget);

        ImageRequestManager imageRequests = ImageLoader.with(this);
        BaseViewerViewModel viewModel = this.pdfViewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
        }

        // The cover is loaded from the book config's cover URL, and img_no_image stays visible
        // until the load finishes.
        TypedRequestBuilder<Drawable> request = imageRequests.loadPath(viewModel.bookConfig.coverUrl);
        request.placeholder(com.evdator.aladin.R.drawable.img_no_image);

        ImageView coverTarget2 = this.coverImage;
        if (coverTarget2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("iv_meta_cover");
        }
        request.into(coverTarget2);

        TextView toolbarTv = this.titleView;
        if (toolbarTv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tv_title");
        }

        BaseViewerViewModel targils = this.pdfViewModel;
        if (targils == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
        }

        // Title, author and publisher text are copied directly from the view model's bookConfig.
        toolbarTv.setText(targils.bookConfig.title);
        toolbarTv = this.authorView;
        if (toolbarTv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tv_author");
        }

        targils = this.pdfViewModel;
        if (targils == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
        }

        toolbarTv.setText(targils.bookConfig.writer);
        toolbarTv = this.publisherView;
        if (toolbarTv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tv_publisher");
        }

        targils = this.pdfViewModel;
        if (targils == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
        }

        toolbarTv.setText(targils.bookConfig.publisher);
        toolbarTv = this.toolbarTitle;
        if (toolbarTv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_title");
        }

        toolbarTv.setText(getString(com.evdator.aladin.R.string.toc));

        View lineView = this.toolbarLine;
        if (lineView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("v_toolbar_line");
        }
        lineView.setVisibility(View.GONE);

        ImageView backTarget = this.backButton;
        if (backTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("iv_toolbar_back");
        }

        // The back button gets its click listener, built from this fragment and the argument 0.
        PdfNavClickListener clickListener = new PdfNavClickListener(this, 0);
        backTarget.setOnClickListener(clickListener);

        ViewGroup areaView = this.tocArea;
        if (areaView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdf_toc_area");
        }
        areaView.setOnTouchListener(TouchBlocker.TOC_BLOCKER);

        PdfViewModel tocOwner = this.pdfViewModel;
        if (tocOwner == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
        }

        // A null or empty outline sends control to the empty-message branch below.
        List<TableOfContents.TocEntry> tocList = tocOwner.outlineItems;

        // With entries present, the empty view is hidden and the cover area and list are shown, so
        // exactly one of the two states is visible.
        if (tocList != null && !tocList.isEmpty()) {
            areaView = this.emptyView;
            if (areaView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("image_empty_view");
            }
            areaView.setVisibility(View.GONE);

            areaView = this.coverArea;
            if (areaView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cl_cover_area");
            }
            areaView.setVisibility(View.VISIBLE);

            areaView = this.recyclerView;
            if (areaView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
            }
            areaView.setVisibility(View.VISIBLE);

            BaseViewerViewModel pageNum = this.pdfViewModel;
            if (pageNum == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
            }

            Number pageValue;
            // The page used to find the starting entry comes from startPage, or is 1 when that
            // LiveData holds no value.
            if (pageNum.startPage.getValue() != null) {
                pageNum = this.pdfViewModel;
                if (pageNum == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                }

                Object currentPage = pageNum.startPage.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(currentPage);
                pageValue = (Integer) currentPage;
            } else {
                pageValue = 1;
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pageValue,
                    "if(pdfViewModel.currentP…  1\n                    }");
            int pageNumber = pageValue.intValue();

            RecyclerView rv = this.recyclerView;
            if (rv == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(rv.getContext());
            rv.setLayoutManager(layoutManager);

            PdfViewModel modelRef = this.pdfViewModel;
            if (modelRef == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
            }

            // The adapter starts at position 0 unless a layout view exists, in which case the view
            // model maps the page to an outline index. For example, with startPage unset and a
            // layout view present, getOutlineIndexForPage(1) decides the start.
            int initialPos = 0;
            if (modelRef.pdfLayoutView != null) {
                initialPos = modelRef.getOutlineIndexForPage(pageNumber);
            }

            // 목차 어댑터 연결
            EpubTocFragment.TocAdapter adapter = new EpubTocFragment.TocAdapter(tocList, initialPos, this);
            rv.setAdapter(adapter);
            // The same decoration instance is added each time the view is created.
            rv.addItemDecoration((TocItemDecoration) itemDecoration$delegate.getValue());
        } else {
            // Without entries, the fixed no-contents message is shown and the cover area and list
            // are hidden.
            ViewGroup emptyArea = this.emptyView;
            if (emptyArea == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("image_empty_view");
            }
            emptyArea.setVisibility(View.VISIBLE);

            TextView messageTv = this.emptyMessage;
            if (messageTv == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tv_empty_msg");
            }

            String emptyText = "목차가 없는 책입니다.";
            messageTv.setText(emptyText);

            emptyArea = this.coverArea;
            if (emptyArea == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cl_cover_area");
            }
            emptyArea.setVisibility(View.GONE);

            areaView = this.recyclerView;
            if (areaView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
            }
            areaView.setVisibility(View.GONE);
        }

        // The listener below reads recyclerView on each callback instead of capturing it, so it
        // always uses the view assigned in the latest onViewCreated.
        ScrollControlView scrollTarget = this.scrollControl;
        if (scrollTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scrollControlView");
        }

        ScrollControlView.ScrollListener listener = new ScrollControlView.ScrollListener() {
            @Override
            public void onTopMost() {
                RecyclerView list = PDFTocFragment.this.recyclerView;
                if (list == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                }
                list.scrollToPosition(0);
            }

            @Override
            public void onBottomMost() {
                RecyclerView list = PDFTocFragment.this.recyclerView;
                if (list == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                }

                RecyclerView.Adapter adapter = list.getAdapter();
                Integer itemCount = adapter != null ? adapter.getItemCount() : null;
                if (itemCount != null) {
                    int count = (Integer) itemCount;
                    list = PDFTocFragment.this.recyclerView;
                    if (list == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                    }

                    int lastPosition = count - 1;
                    list.scrollToPosition(lastPosition);
                }
            }

            @Override
            public void onBottom() {
                RecyclerView list = PDFTocFragment.this.recyclerView;
                if (list == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                }
                list = PDFTocFragment.this.recyclerView;
                if (list == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                }
                list.scrollBy(0, list.getHeight() / 3);
            }

            @Override
            public void onTop() {
                RecyclerView list = PDFTocFragment.this.recyclerView;
                if (list == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                }
                list = PDFTocFragment.this.recyclerView;
                if (list == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                }
                int offset = -list.getHeight() / 3;
                list.scrollBy(0, offset);
            }
        };
        // Assigning the field replaces any listener set for an earlier view.
        scrollTarget.listener = listener;
    }

    /**
     * Only ItemSelected results with a non-null entry are handled, and only while the view model
     * has a layout view; anything else is ignored. Entry page numbers are 1-based while
     * navigateToPage gets page minus 1, so an entry on page 5 calls navigateToPage(4, true). After
     * navigating, the back stack is popped so the viewer returns to the previous screen.
     */
    @Override
    public void onResult(UiAction result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "clicked");
        if (result instanceof UiAction.ItemSelected) {
            TableOfContents.TocEntry entry = ((UiAction.ItemSelected) result).item;

            if (entry != null) {
                PdfViewModel depthRef = this.pdfViewModel;
                if (depthRef == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                }

                if (depthRef.pdfLayoutView != null) {
                    int pageNo = entry.getPageNo() - 1;
                    if (depthRef == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                    }

                    depthRef.navigateToPage(pageNo, true);

                    NavHostFragment.findNavController(this).popBackStack();
                }
            }
        }
    }
}

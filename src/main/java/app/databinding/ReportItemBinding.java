/*
 * Binds one book report row. Report data fills the title, date, cover, like count, writer,
 * publisher and HTML preview, while the view model decides ownership and edit-mode visibility.
 * Each typed setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock, then updates only the view groups
 * whose mask intersects them. Three IndexedClickListener objects created in the constructor route
 * clicks back to onIndexedClick by index 1, 2 or 3, which reads the current report, editor and
 * view model at click time.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bookreport.SubmitReportCommentAction;
import app.bookreport.ReportActivity;
import app.bookreport.BookDataItem;
import app.bookreport.ReportViewModel;
import app.click.DataCache;
import app.ui.binding.ViewBindingAdapters;
import app.view.listener.IndexedClickListener;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;

public class ReportItemBinding extends ReportDetailBinding implements IndexedClickListener.IndexedClickCallback {

    /**
     * Only the info container is mapped by id; the other slots come from tags in the layout, which
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_info_container, 18);
    }

    // Bits: 0x1 report, 0x2 editor, 0x4 viewModel, 0x8 initial binding
    public long mDirtyFlags = -1L;
    /**
     * Held here rather than in the superclass; the constructor assigns slot 14 to it.
     */
    public final LinearLayout infoContainer;

    /**
     * Index 1: opens the report detail screen; attached to infoPanel.
     */
    public final View.OnClickListener openClickListener;

    /**
     * Index 2: shows the report menu.
     */
    public final View.OnClickListener likeClickListener;

    /**
     * Index 3: submits through the editor's network check.
     */
    public final View.OnClickListener reportClickListener;

    public ReportItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root (0) and views 1 through 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ReportItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // Arguments follow the superclass parameter order; the slot numbers jump because they come
        // from the layout tags.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers from the views.
        this.root.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.actionBar.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.infoContainer = (android.widget.LinearLayout) bindings[14];
        this.infoContainer.setTag(null);
        this.infoPanel.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.authorView.setTag(null);
        this.pageCountView.setTag(null);
        this.ratingView.setTag(null);
        this.tagView.setTag(null);
        this.statusView.setTag(null);
        this.summaryView.setTag(null);
        this.contentView.setTag(null);
        this.footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each listener carries its index; a click calls onIndexedClick on this binding with that
        // index.
        this.openClickListener = new IndexedClickListener(this, 1);
        this.likeClickListener = new IndexedClickListener(this, 2);
        this.reportClickListener = new IndexedClickListener(this, 3);
        // Sets bit 0x8, the initial-binding bit, replacing the -1 field initializer.
        invalidateAll();
    }

    @Override
    public final void onIndexedClick(int idx, View view) {
        // Index 1 opens the detail screen, 2 shows the menu and 3 submits; any other index does
        // nothing.
        if (idx != 1) {
            if (idx != 2) {
                if (idx == 3) {
                    Report bookReport = this.report;
                    EvdatorActivity activity = this.editor;
                    ReportViewModel reportViewModel = this.viewModel;
                    // With no editor set, the click does nothing.
                    if (activity != null) {
                        // The action is handed to the editor's network check and carries the view
                        // model and report as they are at click time.
                        activity.checkNetworkThen(new SubmitReportCommentAction(reportViewModel, bookReport));
                    }
                }
            } else {
                Report bookReport = this.report;
                ReportActivity activity = this.editor;
                ReportViewModel reportViewModel = this.viewModel;
                if (activity != null) {
                    // The menu is anchored at the clicked view.
                    activity.showReportMenu(view, reportViewModel, bookReport);
                }
            }
        } else {
            Report bookReport = this.report;
            Activity activity = this.editor;
            if (activity != null) {
                // The report itself travels through the shared cache; the intent carries only the
                // book code and title plus the hasreportdata flag.
                DataCache.getInstance().report = bookReport;
                // CLEAR_TOP with SINGLE_TOP reuses a detail activity already in the task and
                // clears whatever is above it, instead of stacking another.
                Intent intent = new Intent(activity, BookReportDetailActivityV2.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A report without a book sends null code and title extras.
                ReadBook book = bookReport.getBook();
                intent.putExtra("bookcode", book == null ? null : book.getBookcode());
                ReadBook book1 = bookReport.getBook();
                intent.putExtra("booktitle", book1 != null ? book1.getTitle() : null);
                intent.putExtra("hasreportdata", true);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means that setters called during this pass
        // set fresh bits and trigger another rebind instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Report bookReport = this.report;
        ReportViewModel reportViewModel = this.viewModel;
        // 0xd = report (0x1) | view model (0x4) | initial (0x8); the editor bit 0x2 is excluded
        // because only the click handler reads the editor.
        long reportOrViewModelDirty = dirtyFlags & 0xdL;
        String regDate;
        String bookTitle;
        String maskedUserId;
        int editVisibility;
        int userIdVisibility;
        int ownerVisibility;
        int infoVisibility;
        String reportTitle;
        int likeCount;
        String isOpen;
        String writer;
        String publisher;
        String coverUrl;
        String likeCountText;
        String preview;
        if (reportOrViewModelDirty != 0L) {
            // 0x9 = report or initial pass: only then are the report and book fields read.
            if ((dirtyFlags & 0x9L) != 0L) {
                ReadBook book;
                Integer reportLike;
                if (bookReport != null) {
                    book = bookReport.getBook();
                    regDate = bookReport.getRegdate();
                    reportTitle = bookReport.getTitle();
                    reportLike = bookReport.getReportlike();
                    isOpen = bookReport.getIsopen();
                    preview = bookReport.getPreview();
                } else {
                    book = null;
                    regDate = null;
                    reportTitle = null;
                    reportLike = null;
                    isOpen = null;
                    preview = null;
                }
                // A report without a book leaves all four book fields null.
                if (book != null) {
                    writer = book.getWriter();
                    publisher = book.getPublisher();
                    coverUrl = book.getCoverurl();
                    bookTitle = book.getTitle();
                } else {
                    bookTitle = null;
                    writer = null;
                    publisher = null;
                    coverUrl = null;
                }
                // safeUnbox turns a null like count into 0, so the text reads "0".
                likeCount = ViewDataBinding.safeUnbox(reportLike);
                likeCountText = String.valueOf(likeCount);
            } else {
                bookTitle = null;
                regDate = null;
                reportTitle = null;
                likeCount = 0;
                isOpen = null;
                preview = null;
                writer = null;
                publisher = null;
                coverUrl = null;
                likeCountText = null;
            }
            String userId;
            if (bookReport != null) {
                userId = bookReport.getUserid();
            } else {
                userId = null;
            }
            boolean isOwnReport;
            if (reportViewModel != null) {
                // Ownership is asked of the view model even when the report is null; with no view
                // model the row counts as not owned.
                isOwnReport = reportViewModel.isOwnReport(bookReport);
            } else {
                isOwnReport = false;
            }
            if (reportOrViewModelDirty != 0L) {
                long ownFlags;
                long ownExtraFlags;
                if (isOwnReport) {
                    ownFlags = dirtyFlags | 0x200L;
                    ownExtraFlags = 0x800L;
                } else {
                    ownFlags = dirtyFlags | 0x100L;
                    ownExtraFlags = 0x400L;
                }
                dirtyFlags = ownFlags | ownExtraFlags;
            }
            // Masking needs a view model and a non-empty user id; for example "abc" has a mask
            // length of 2 and becomes "a**", while "a" stays "a".
            if (reportViewModel != null && userId != null && !userId.isEmpty()) {
                // Keeps the first character of the user id and masks the rest with '*'
                int maskLength = userId.length() - 1;
                maskedUserId = userId.substring(0, 1);
                if (maskLength > 0) {
                    int masked = 0;
                    do {
                        masked++;
                        maskedUserId = maskedUserId + "*";
                    } while (masked < maskLength);
                }
            } else {
                maskedUserId = null;
            }
            // The default edit visibility is GONE; only edit mode, or a pass without the view
            // model or initial bit, turns it VISIBLE.
            editVisibility = View.GONE;
            // Owned rows hide the author line and show the owner-only icon and tag; other rows do
            // the reverse.
            userIdVisibility = isOwnReport ? View.GONE : View.VISIBLE;
            if (isOwnReport) {
                ownerVisibility = View.VISIBLE;
            } else {
                ownerVisibility = View.GONE;
            }
            // 0xc = view model or initial pass; edit mode is read only then.
            long viewModelDirty = dirtyFlags & 0xcL;
            if (viewModelDirty != 0L) {
                BookDataItem listState;
                if (reportViewModel != null) {
                    listState = reportViewModel.data;
                } else {
                    listState = null;
                }
                boolean editMode;
                if (listState != null) {
                    editMode = listState.isEdit;
                } else {
                    editMode = false;
                }
                if (viewModelDirty != 0L) {
                    long editFlags;
                    long editExtraFlags;
                    if (editMode) {
                        editFlags = dirtyFlags | 0x20L;
                        editExtraFlags = 0x80L;
                    } else {
                        editFlags = dirtyFlags | 0x10L;
                        editExtraFlags = 0x40L;
                    }
                    dirtyFlags = editFlags | editExtraFlags;
                }
                // In edit mode the info container hides and the root field's view shows; otherwise
                // the info container shows and that view gets GONE.
                infoVisibility = editMode ? View.GONE : View.VISIBLE;
                if (editMode) {
                    editVisibility = View.VISIBLE;
                }
            } else {
                // These defaults are computed but not applied, since the 0xc check below fails for
                // such flags.
                editVisibility = View.VISIBLE;
                infoVisibility = View.VISIBLE;
            }
        } else {
            // Only the editor bit can lead here; these values are never applied because every mask
            // below misses 0x2.
            ownerVisibility = View.VISIBLE;
            maskedUserId = null;
            bookTitle = null;
            regDate = null;
            userIdVisibility = View.VISIBLE;
            preview = null;
            reportTitle = null;
            likeCount = 0;
            isOpen = null;
            writer = null;
            publisher = null;
            coverUrl = null;
            likeCountText = null;
            editVisibility = View.VISIBLE;
            infoVisibility = View.VISIBLE;
        }
        // Trace: after setReport alone the flags are 0x1, so this block is skipped while the 0xd
        // and 0x9 blocks run.
        if ((0xcL & dirtyFlags) != 0L) {
            this.root.setVisibility(editVisibility);
            this.infoContainer.setVisibility(infoVisibility);
        }
        // Runs on report, view model or initial changes, because ownership and the masked id both
        // depend on the report and the view model.
        if ((0xdL & dirtyFlags) != 0L) {
            this.iconFirst.setVisibility(ownerVisibility);
            this.authorView.setVisibility(userIdVisibility);
            TextViewBindingAdapter.setText(this.authorView, maskedUserId);
            this.tagView.setVisibility(ownerVisibility);
        }
        // Listeners are attached only on the initial pass. They read report, editor and viewModel
        // at click time, so they need no rebinding. Index 2 sits on iconFirst and index 3 on
        // actionBar.
        if ((0x8L & dirtyFlags) != 0L) {
            this.iconFirst.setOnClickListener(likeClickListener);
            this.actionBar.setOnClickListener(reportClickListener);
            this.infoPanel.setOnClickListener(openClickListener);
        }
        // Report-only values; a view model change alone (0x4) skips this block.
        if ((dirtyFlags & 0x9L) != 0L) {
            ViewBindingAdapters.loadImage(this.iconSecond, coverUrl);
            ViewBindingAdapters.setFavoriteIcon(this.iconThird, likeCount);
            TextViewBindingAdapter.setText(this.titleView, bookTitle);
            // A null date is turned into an empty string before reformatting with the yyyy-MM-dd
            // pattern.
            this.dateView.setText(com.google.android.material.datepicker.DateTextHelper.reformat(regDate == null ? "" : regDate, "yyyy-MM-dd"));
            TextViewBindingAdapter.setText(this.pageCountView, likeCountText);
            TextViewBindingAdapter.setText(this.ratingView, publisher);
            TextViewBindingAdapter.setText(this.statusView, reportTitle);
            String previewHtml = preview == null ? "" : preview;
            // API 24 and later take a flags argument, where 0 selects legacy mode; older versions
            // use the single-argument form.
            this.summaryView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(previewHtml, 0) : Html.fromHtml(previewHtml));
            TextViewBindingAdapter.setText(this.contentView, writer);
            ViewBindingAdapters.setPublicStatus(this.footerView, isOpen);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including the initial 0x8, means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The masks 0x8, 0x9, 0xc and 0xd all include 0x8, so a full invalidate rebinds
                // every view group and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields; variable changes arrive only through the setters.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setReport(Report Report) {
        // The value is stored before 0x1 is marked under the lock, so the rebind sees the new
        // report.
        this.report = Report;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    @Override
    public void setEditor(ReportActivity Editor) {
        this.editor = Editor;
        synchronized (this) {
            // No mask in executeBindings tests this bit; the editor matters only to clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setViewModel(ReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 triggers both the ownership and mask block (0xd) and the edit-mode block (0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

/*
 * Binds one row of a read-book list to a ReadBook and opens a book report editor when the row is
 * tapped. setReadBook and setEditor each store their value, set a dirty bit and request a rebind.
 * executeBindings then copies and clears the flags, reads the book's title, subtitle, writer,
 * publisher, cover URL and file type once, and pushes them into the texts, the cover image and
 * three type icons. Only the book affects the views; the editor activity is read only when a click
 * reaches onIndexedClick through the listener attached to the root on a full rebind.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import app.binding.TextViewBindings;
import app.ui.binding.ViewBindingAdapters;
import app.view.listener.IndexedClickListener;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

public class ReadBookItemBinding extends ReadBookItemBaseBinding implements IndexedClickListener.IndexedClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 15 hold views found by id. Slots 1 to 8 are absent here: mapBindings fills
        // them from the bound views' tags, which the constructor then clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_ellipsis, 9);
        sViewsWithIds.put(R.id.iv_audlt, 10);
        sViewsWithIds.put(R.id.iv_download_type, 11);
        sViewsWithIds.put(R.id.ll_serise_book_count_area, 12);
        sViewsWithIds.put(R.id.tv_serize_count, 13);
        sViewsWithIds.put(R.id.fl_cover_area, 14);
        sViewsWithIds.put(R.id.ll_book_info_area, 15);
    }
    /**
     * Built once in the constructor with index 1 and reused. onIndexedClick never checks its
     * sourceId, so that index does not change what a click does.
     */
    public final View.OnClickListener mCallback1;
    public final ConstraintLayout mboundView0;

    public ReadBookItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ReadBookItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Sixteen slots go to the parent in its declared order, starting with slot 14, the view
        // with id fl_cover_area.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.audioIcon.setTag(null);
        this.comicIcon.setTag(null);
        this.coverImage.setTag(null);
        this.pdfIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.writerText.setTag(null);
        this.publisherText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    // Opens the book report editor for the bound book.
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // localize variables for thread safety
        ReadBook readBook = mReadBook;
        // Both fields are read once into locals, so a setter running meanwhile cannot swap them
        // mid-click. Nothing happens while no activity or no book is set.
        Activity activity = mReportActivity;
        if (activity != null && readBook != null) {
            // The intent carries the book's code, cover URL, title, writer and publisher, plus an
            // empty content string and isEdit set to false. A getter that returns null puts a null
            // extra.
            Intent intent = new Intent(activity, BookReportWriteActivityV2.class);
            intent.putExtra("bookcode", readBook.getBookcode());
            intent.putExtra("imageUrl", readBook.getCoverurl());
            intent.putExtra("title", readBook.getTitle());
            intent.putExtra("writer", readBook.getWriter());
            intent.putExtra("content", "");
            intent.putExtra("isEdit", false);
            intent.putExtra("publisher", readBook.getPublisher());
            activity.startActivity(intent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): readBook
        flag 1 (0x2L): reportActivity
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets a fresh bit, and that bit drives the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadBook readBook = mReadBook;
        String readBookTitle = null;
        String readBookWriter = null;
        String readBookPublisher = null;
        String readBookCoverurl = null;
        String readBookFiletype = null;
        String readBookSubtitle = null;
        int pdfVisibility = 0;
        int comicVisibility = 0;
        int audioVisibility = 0;

        // Mask 0x9 is the book bit 0x1 or the full-invalidation bit 0x8. A change from setEditor
        // alone (bit 0x2) skips every view update.
        if ((dirtyFlags & 0x9L) != 0) {
            // With no book, all six strings stay null, so the file type matches nothing. Every
            // type icon becomes GONE, and the cover and texts receive null.
            if (readBook != null) {
                readBookWriter = readBook.getWriter();
                readBookTitle = readBook.getTitle();
                readBookPublisher = readBook.getPublisher();
                readBookCoverurl = readBook.getCoverurl();
                readBookFiletype = readBook.getFiletype();
                readBookSubtitle = readBook.getSubtitle();
            }
            boolean isAudio = false;
            boolean isPdf = false;
            boolean isComic = false;
            // The comparisons are exact and case-sensitive. A file type of PDF shows only the PDF
            // icon, and any value other than AUDIO, PDF or COMIC (for example "pdf") hides all
            // three.
            if (readBookFiletype != null) {
                isAudio = readBookFiletype.equals("AUDIO");
                isPdf = readBookFiletype.equals("PDF");
                isComic = readBookFiletype.equals("COMIC");
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(isAudio) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(isPdf) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(isComic) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            pdfVisibility = ((isPdf) ? (View.VISIBLE) : (View.GONE));
            comicVisibility = ((isComic) ? (View.VISIBLE) : (View.GONE));
            audioVisibility = ((isAudio) ? (View.VISIBLE) : (View.GONE));
        }
        // Uses the same mask, so views are written only in a pass that refreshed the values above.
        if ((dirtyFlags & 0x9L) != 0) {
            this.audioIcon.setVisibility(audioVisibility);
            this.comicIcon.setVisibility(comicVisibility);
            ViewBindingAdapters.loadImage(this.coverImage, readBookCoverurl);
            this.pdfIcon.setVisibility(pdfVisibility);
            TextViewBindings.setTextIfChanged(this.writerText, readBookWriter);
            TextViewBindings.setTextIfChanged(this.publisherText, readBookPublisher);
            TextViewBindings.setTextIfChanged(this.subtitleText, readBookSubtitle);
            TextViewBindings.setTextIfChanged(this.titleText, readBookTitle);
        }
        // Only invalidateAll sets bit 0x8, so the listener is attached after construction or a
        // full invalidation, never on a plain book change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every other bit with a single 0x8, which executeBindings treats as
                // rebinding both the book views and the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setReadBook(ReadBook ReadBook) {
        // The field is written before bit 0x1 is set, so the rebind requested afterwards reads the
        // new book.
        mReadBook = ReadBook;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEditor(ReportActivity ReportActivity) {
        // Only onIndexedClick reads this value, so bit 0x2 and the rebind leave every view
        // unchanged.
        mReportActivity = ReportActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ReportViewModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

/*
 * Binds one annotation row's views to a Note. The public constructor maps the layout's views into
 * an array, hands them to the base class and queues a first bind. setNote and invalidateAll set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, reads the note's fields and pushes text, visibility and the highlight icon to
 * the views. The note type alone decides whether the memo-related views are shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewUtils;
import app.binding.TextViewBindings;
import text.CharAppender;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

public class AnnotationItemBinding extends BaseNoteViewBinding {

    /**
     * Maps layout view ids to binding-array slots for the two views found by view id. Slots 8 and
     * 9 must stay below the array size of 10 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_annotation_toc, 8);
        sViewsWithIds.put(R.id.iv_select, 9);
    }

    public AnnotationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AnnotationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declaring 0 local fields means no observable is watched, so onFieldChange never has
        // work. Views are passed by position, so the casts must follow the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (View) bindings[5], (ImageButton) bindings[4], (ImageView) bindings[9], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[2]
        );
        // Clears the tags that let mapBindings find each bound view; the root ConstraintLayout in
        // slot 0 is cleared the same way below.
        this.viewDivider.setTag(null);
        this.btnMore.setTag(null);
        this.ivType.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvContent.setTag(null);
        this.tvNoteDate.setTag(null);
        this.tvWriter.setTag(null);
        this.tvPage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This runs after field initializers, so mDirtyFlags ends at 2 rather than all ones, and a
        // first bind is queued before any note is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNote(Note note) {
        this.mNote = note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setNote that arrives during
            // this bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Note note = mNote;
        String noteDate = null;
        int noteType;
        String noteText;
        int memoVisibility;
        String noteMemo;
        String noteColor;
        String formattedDate;
        String pageText;
        // Either bit 0x1 (setNote) or bit 0x2 (invalidateAll) recomputes every value, because
        // nothing is tracked per field.
        if ((dirtyFlags & 0x3L) != 0) {
            int notePage;
            if (note != null) {
                // read note.date
                noteDate = note.getDate();
                // read note.memo
                noteMemo = note.getMemo();
                // read note.color
                noteColor = note.getColor();
                // read note.type
                noteType = note.getType();
                // read note.page
                notePage = note.getPage();
                // read note.text
                noteText = note.getText();
            } else {
                // With no note, the row uses type 0 and page 0, so the memo views are hidden and
                // the page text is built from "0".
                noteType = 0;
                notePage = 0;
                noteText = null;
                noteMemo = null;
                noteColor = null;
            }
            formattedDate = com.google.android.material.datepicker.DateTextHelper.reformat(noteDate, "yyyy\ub144 MM\uc6d4 dd\uc77c HH\uc2dc mm\ubd84");
            // read note.type == 2
            boolean showMemo = noteType == 2;
            String pageNumber = String.valueOf(notePage);
            if ((dirtyFlags & 0x3L) != 0) {
                if (showMemo) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read (note.type == 2) ? View.VISIBLE : View.GONE
            memoVisibility = showMemo ? View.VISIBLE : View.GONE;
            // read CharAppender.append(note.page, 'P')
            pageText = CharAppender.append(pageNumber, 'P');
        } else {
            memoVisibility = 0;
            noteType = 0;
            noteText = null;
            formattedDate = null;
            noteMemo = null;
            pageText = null;
            noteColor = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.viewDivider.setVisibility(memoVisibility);
            this.btnMore.setVisibility(memoVisibility);
            ViewUtils.setHighlightIcon(this.ivType, noteType, noteColor);
            TextViewBindings.setTextIfChanged(this.tvContent, noteText);
            TextViewBindings.setTextIfChanged(this.tvNoteDate, formattedDate);
            TextViewBindings.setTextIfChanged(this.tvWriter, noteMemo);
            this.tvWriter.setVisibility(memoVisibility);
            TextViewBindings.setTextIfChanged(this.tvPage, pageText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

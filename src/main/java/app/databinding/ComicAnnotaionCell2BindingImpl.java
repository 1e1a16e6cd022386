/*
 * Binds a note cell layout to NoteBinding and fills dateText with text built from the note's page
 * and the character 'p'. setNote stores the note, raises dirty bit 0x1 and requests a rebind,
 * while invalidateAll raises bit 0x2. executeBindings takes a snapshot of the flags and clears
 * them under the lock, then rebuilds the page text if either bit was set. Only dateText is
 * written; the three image views are located but never updated.
 */
package app.databinding;

import com.evdator.aladin.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.evdator.ebook.db.data.Note;

import app.binding.TextViewBindings;
import text.CharAppender;

public class ComicAnnotaionCell2BindingImpl extends NoteBinding {

    /**
     * Slots 2 to 5 are found through this id table. Slot 0 is the root, and slot 1 has no entry
     * here, so it is not found by id.
     */
    public static final SparseIntArray sIdIndexes = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding is pending before anything is set.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdIndexes.put(R.id.iv_edit, 2);
        sIdIndexes.put(R.id.iv_type, 3);
        sIdIndexes.put(R.id.iv_thumbnail, 4);
        sIdIndexes.put(R.id.tv_date, 5);
    }


    public ComicAnnotaionCell2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sIdIndexes));
    }

    private ComicAnnotaionCell2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dateText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for invalidate-all. Because executeBindings tests the mask 0x3,
                // this bit alone makes it rebuild the page text, even when no note has ever been
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared in one locked step. A setNote that arrives during the
        // rest of this method raises its bit again and causes another pass, so the change is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Note note = this.note;
        int notePage = 0;
        java.lang.String stringValueOfNotePage = null;
        java.lang.String notePageP = null;

        // The mask 0x3 covers both the note bit (0x1) and the invalidate-all bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // When the note is null, notePage stays 0, so the text is built from "0". For
                // example, page 12 gives "12", which is then passed with 'p' to
                // CharAppender.append.
                if (note != null) {
                    // read note.page
                    notePage = note.getPage();
                }

                // read String.valueOf(note.page)
                stringValueOfNotePage = java.lang.String.valueOf(notePage);

                // read String.valueOf(note.page) + 'p'
                notePageP = CharAppender.append(stringValueOfNotePage, 'p');
        }
        // This test uses the same mask as the block above, so notePageP has always been computed
        // when this line runs.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setTextIfChanged(this.dateText, notePageP);
        }
    }

    @Override
    public void setNote(Note note) {
        // note is assigned before bit 0x1 is raised, so a c() that sees the bit also sees the new
        // note.
        this.note = note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property notification goes out before requestRebind, so listeners hear of the new
        // note before dateText is rebound.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

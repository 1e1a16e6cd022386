/*
 * Binds the audio-bookmark screen layout to typed view fields and carries no data expressions. The
 * public constructor has ViewDataBinding.mapBindings walk the inflated tree once and fill a
 * 26-slot array, with sViewsWithIds putting each listed id at its slot. The private constructor
 * casts those slots and hands them to SettingsBinding. The four lifecycle overrides share
 * dirtyFlags under a lock on this; executeBindings only clears it, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class AudioBookmarkBinding extends SettingsBinding {

    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so the 25 ids
     * fill slots 1 to 25.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AudioBookmarkTopMenu, 1);
        sViewsWithIds.put(R.id.btn_BackBookMark, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_toolbar_edit, 4);
        sViewsWithIds.put(R.id.AudioBookmarkContent, 5);
        sViewsWithIds.put(R.id.AudioBookmarkCoverFrame, 6);
        sViewsWithIds.put(R.id.img_BookCoverBookmark, 7);
        sViewsWithIds.put(R.id.img_BookCoverBookmark_bg, 8);
        sViewsWithIds.put(R.id.tv_BookTitle_Bookmark, 9);
        sViewsWithIds.put(R.id.tv_Author_Bookmark, 10);
        sViewsWithIds.put(R.id.tv_publisher_Bookmark, 11);
        sViewsWithIds.put(R.id.AudioBookmarkMiddleMenuLine, 12);
        sViewsWithIds.put(R.id.AudioBookmarkMiddleMenu, 13);
        sViewsWithIds.put(R.id.sp_BookMark_Drop, 14);
        sViewsWithIds.put(R.id.BookMarkFrame, 15);
        sViewsWithIds.put(R.id.BookMarkListView, 16);
        sViewsWithIds.put(R.id.NoBookMarkFrame, 17);
        sViewsWithIds.put(R.id.iv_AudioEmptyBookmark, 18);
        sViewsWithIds.put(R.id.tv_AudioEmptyBookmark, 19);
        sViewsWithIds.put(R.id.btnTop, 20);
        sViewsWithIds.put(R.id.btnBottom, 21);
        sViewsWithIds.put(R.id.ll_edit_area, 22);
        sViewsWithIds.put(R.id.btn_select_all, 23);
        sViewsWithIds.put(R.id.btn_select_cancel, 24);
        sViewsWithIds.put(R.id.btn_delete, 25);
    }

    /**
     * Nonzero means a rebind is due. The -1 start value is replaced by 1 when the constructor ends
     * in invalidateAll.
     */
    public long dirtyFlags = -1;

    public AudioBookmarkBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the root's slot 0 plus the 25 mapped ids. The IncludedLayouts argument is null
        // because this layout includes no other layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 26, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private AudioBookmarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is ViewDataBinding's count of observed local fields, 0 here. Each
        // cast must match the view's type in the layout, or construction throws
        // ClassCastException. For example, btn_BackBookMark maps to slot 2, so bindings[2] goes in
        // as the ninth view argument, an ImageView.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[13],
                (View) bindings[12],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[15],
                (RecyclerView) bindings[16],
                (ConstraintLayout) bindings[17],
                (ImageView) bindings[2],
                (ImageView) bindings[21],
                (TextView) bindings[25],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (ImageView) bindings[20],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[18],
                (LinearLayout) bindings[22],
                (Spinner) bindings[14],
                (TextView) bindings[19],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // After the root's layout tag is cleared, the binding is stored under the keyed tag
        // R.id.dataBinding, where DataBindingUtil.getBinding finds it; the view's plain tag stays
        // free.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole pass, because no view value depends on a variable.
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        // Assigns 1 rather than OR-ing, since a single bit is in use.
        synchronized (this) { this.dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

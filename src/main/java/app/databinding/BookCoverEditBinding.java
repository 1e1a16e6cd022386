/*
 * Binds the book cover editing screen: a collapsing-toolbar layout with a cover header, a comic
 * list, a spinner area and an edit bar. The static id map and mapBindings fill 29 slots from the
 * inflated root. The private constructor passes them to CollapsingHeaderBinding in the parent's
 * parameter order, not in slot order. With no variables and no observed fields, the dirtyFlags
 * methods only record that a rebind was requested and clear it in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BookCoverEditBinding extends CollapsingHeaderBinding {

    /**
     * Fills slots 2 to 28. Slots 0 and 1 are not listed here; mapBindings still fills them, and
     * the constructor clears their tags.
     */
    public static final SparseIntArray toolbarIdMap;

    static {
        toolbarIdMap = new SparseIntArray();
        toolbarIdMap.put(R.id.wrapper_list_empty, 2);

        toolbarIdMap.put(R.id.toolbar_area, 3);

        toolbarIdMap.put(R.id.iv_toolbar_back, 4);

        toolbarIdMap.put(R.id.tv_toolbar_title, 5);

        toolbarIdMap.put(R.id.tv_toolbar_edit, 6);

        toolbarIdMap.put(R.id.v_toolbar_line, 7);

        toolbarIdMap.put(R.id.app_bar, 8);

        toolbarIdMap.put(R.id.toolbar_layout, 9);

        toolbarIdMap.put(R.id.app_toolbar, 10);

        toolbarIdMap.put(R.id.cl_toolbar_area, 11);

        toolbarIdMap.put(R.id.cl_cover_area, 12);

        toolbarIdMap.put(R.id.cover_background, 13);

        toolbarIdMap.put(R.id.iv_meta_cover, 14);

        toolbarIdMap.put(R.id.tv_title, 15);

        toolbarIdMap.put(R.id.tv_author, 16);

        toolbarIdMap.put(R.id.cl_bottom_menu, 17);

        toolbarIdMap.put(R.id.ll_spiner_bottom_info_area, 18);

        toolbarIdMap.put(R.id.sp_page_effect, 19);

        toolbarIdMap.put(R.id.iv_arrow_down, 20);

        toolbarIdMap.put(R.id.btn_remove_all, 21);

        toolbarIdMap.put(R.id.rv_comic_ls, 22);

        toolbarIdMap.put(R.id.edit_area, 23);

        toolbarIdMap.put(R.id.btn_select_all, 24);

        toolbarIdMap.put(R.id.btn_select_cancel, 25);

        toolbarIdMap.put(R.id.btn_delete, 26);

        toolbarIdMap.put(R.id.btnTop, 27);

        toolbarIdMap.put(R.id.btnBottom, 28);
    }

    public long dirtyFlags = -1;

    public BookCoverEditBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is one more than the highest slot, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, toolbarIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private BookCoverEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the parent's parameter in that position. For example, the
        // first argument is slot 8 (app_bar, an AppBarLayout) and the last is slot 2
        // (wrapper_list_empty, a plain View). A list that does not follow the parent's parameter
        // order would put views in the wrong fields or throw ClassCastException.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[8],
                (Toolbar) bindings[10],
                (ImageView) bindings[28],
                (TextView) bindings[26],
                (Button) bindings[21],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (ImageView) bindings[27],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[11],
                (View) bindings[13],
                (ConstraintLayout) bindings[23],
                (ImageView) bindings[20],
                (ImageView) bindings[14],
                (ImageView) bindings[4],
                (LinearLayout) bindings[18],
                (RecyclerView) bindings[22],
                (Spinner) bindings[19],
                (ConstraintLayout) bindings[3],
                (CollapsingToolbarLayout) bindings[9],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (View) bindings[7],
                (View) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Lets the library find this binding from the root view later, for example through
        // DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        // Requests the first rebind. The layout has nothing to bind, so that pass only resets
        // dirtyFlags.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Since 0 was passed to super, no local fields are observed and there is never a change to
        // record.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

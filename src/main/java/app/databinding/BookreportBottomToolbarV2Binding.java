package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import com.evdator.aladin.R;

/**
 * Binds the editing toolbar under the book report editor (bookreport_bottom_toolbar_v2): the style buttons, the
 * alignment, background colour and text colour rows, and the action button. It binds no expressions.
 */
public class BookreportBottomToolbarV2Binding extends ViewerToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_change_text_align, 1);
        sViewsWithIds.put(R.id.btn_change_align_left, 2);
        sViewsWithIds.put(R.id.btn_change_align_center, 3);
        sViewsWithIds.put(R.id.btn_change_align_right, 4);
        sViewsWithIds.put(R.id.btn_change_align_jutification, 5);
        sViewsWithIds.put(R.id.btn_change_bold, 6);
        sViewsWithIds.put(R.id.btn_change_italic, 7);
        sViewsWithIds.put(R.id.btn_change_bgcolor_bk, 8);
        sViewsWithIds.put(R.id.btn_change_bgcolor_g, 9);
        sViewsWithIds.put(R.id.btn_change_bgcolor_wh, 10);
        sViewsWithIds.put(R.id.btn_change_bgcolor_yl, 11);
        sViewsWithIds.put(R.id.btn_change_bgcolor_or, 12);
        sViewsWithIds.put(R.id.btn_change_bgcolor_rd, 13);
        sViewsWithIds.put(R.id.btn_change_bgcolor_br, 14);
        sViewsWithIds.put(R.id.btn_change_bgcolor_pk, 15);
        sViewsWithIds.put(R.id.btn_change_bgcolor_pp, 16);
        sViewsWithIds.put(R.id.btn_change_bgcolor_sb, 17);
        sViewsWithIds.put(R.id.btn_change_bgcolor_gr, 18);
        sViewsWithIds.put(R.id.btn_change_underline, 19);
        sViewsWithIds.put(R.id.btn_change_linethrough, 20);
        sViewsWithIds.put(R.id.btn_change_text_quote, 21);
        sViewsWithIds.put(R.id.btn_change_bgcolor, 22);
        sViewsWithIds.put(R.id.btn_change_textcolor, 23);
        sViewsWithIds.put(R.id.btn_move_quote_list, 24);
        sViewsWithIds.put(R.id.btn_align_back, 25);
        sViewsWithIds.put(R.id.btn_change_textcolor_bk, 26);
        sViewsWithIds.put(R.id.btn_change_textcolor_g, 27);
        sViewsWithIds.put(R.id.btn_change_textcolor_wh, 28);
        sViewsWithIds.put(R.id.btn_change_textcolor_yl, 29);
        sViewsWithIds.put(R.id.btn_change_textcolor_or, 30);
        sViewsWithIds.put(R.id.btn_change_textcolor_rd, 31);
        sViewsWithIds.put(R.id.btn_change_textcolor_br, 32);
        sViewsWithIds.put(R.id.btn_change_textcolor_pk, 33);
        sViewsWithIds.put(R.id.btn_change_textcolor_pp, 34);
        sViewsWithIds.put(R.id.btn_change_textcolor_sb, 35);
        sViewsWithIds.put(R.id.btn_change_textcolor_gr, 36);
        sViewsWithIds.put(R.id.btn_change_bgcolor_back, 37);
        sViewsWithIds.put(R.id.btn_change_textcolor_back, 38);
        sViewsWithIds.put(R.id.ll_bottom_toolbar_main, 41);
        sViewsWithIds.put(R.id.scrollview_bottom_align, 43);
        sViewsWithIds.put(R.id.scrollview_bottom_bgcolor, 44);
        sViewsWithIds.put(R.id.scrollview_bottom_textcolor, 45);
        sViewsWithIds.put(R.id.select_bgcolor_bk, 46);
        sViewsWithIds.put(R.id.select_bgcolor_g, 47);
        sViewsWithIds.put(R.id.select_bgcolor_wh, 48);
        sViewsWithIds.put(R.id.select_bgcolor_yl, 49);
        sViewsWithIds.put(R.id.select_bgcolor_or, 50);
        sViewsWithIds.put(R.id.select_bgcolor_rd, 51);
        sViewsWithIds.put(R.id.select_bgcolor_br, 52);
        sViewsWithIds.put(R.id.select_bgcolor_pk, 53);
        sViewsWithIds.put(R.id.select_bgcolor_pp, 54);
        sViewsWithIds.put(R.id.select_bgcolor_sb, 55);
        sViewsWithIds.put(R.id.select_bgcolor_gr, 56);
        sViewsWithIds.put(R.id.select_textcolor_bk, 57);
        sViewsWithIds.put(R.id.select_textcolor_g, 58);
        sViewsWithIds.put(R.id.select_textcolor_wh, 59);
        sViewsWithIds.put(R.id.select_textcolor_yl, 60);
        sViewsWithIds.put(R.id.select_textcolor_or, 61);
        sViewsWithIds.put(R.id.select_textcolor_rd, 62);
        sViewsWithIds.put(R.id.select_textcolor_br, 63);
        sViewsWithIds.put(R.id.select_textcolor_pk, 64);
        sViewsWithIds.put(R.id.select_textcolor_pp, 65);
        sViewsWithIds.put(R.id.select_textcolor_sb, 66);
        sViewsWithIds.put(R.id.select_textcolor_gr, 67);
    }

    private long mDirtyFlags = -1;

    public BookreportBottomToolbarV2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }

    private BookreportBottomToolbarV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[7]
                , (FrameLayout) bindings[8]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[10]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[16]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[18]
                , (ImageButton) bindings[19]
                , (ImageButton) bindings[20]
                , (ImageButton) bindings[21]
                , (ImageButton) bindings[22]
                , (ImageButton) bindings[23]
                , (ImageButton) bindings[24]
                , (ImageButton) bindings[25]
                , (FrameLayout) bindings[26]
                , (FrameLayout) bindings[27]
                , (FrameLayout) bindings[28]
                , (FrameLayout) bindings[29]
                , (FrameLayout) bindings[30]
                , (FrameLayout) bindings[31]
                , (FrameLayout) bindings[32]
                , (FrameLayout) bindings[33]
                , (FrameLayout) bindings[34]
                , (FrameLayout) bindings[35]
                , (FrameLayout) bindings[36]
                , (ImageButton) bindings[37]
                , (ImageButton) bindings[38]
                , (Button) bindings[39]
                , (ConstraintLayout) bindings[0]
                , (HorizontalScrollView) bindings[40]
                , (LinearLayout) bindings[41]
                , (LinearLayout) bindings[42]
                , (HorizontalScrollView) bindings[43]
                , (HorizontalScrollView) bindings[44]
                , (HorizontalScrollView) bindings[45]
                , (ImageView) bindings[46]
                , (ImageView) bindings[47]
                , (ImageView) bindings[48]
                , (ImageView) bindings[49]
                , (ImageView) bindings[50]
                , (ImageView) bindings[51]
                , (ImageView) bindings[52]
                , (ImageView) bindings[53]
                , (ImageView) bindings[54]
                , (ImageView) bindings[55]
                , (ImageView) bindings[56]
                , (ImageView) bindings[57]
                , (ImageView) bindings[58]
                , (ImageView) bindings[59]
                , (ImageView) bindings[60]
                , (ImageView) bindings[61]
                , (ImageView) bindings[62]
                , (ImageView) bindings[63]
                , (ImageView) bindings[64]
                , (ImageView) bindings[65]
                , (ImageView) bindings[66]
                , (ImageView) bindings[67]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((Button) bindings[39]).setTag(null);
        ((HorizontalScrollView) bindings[40]).setTag(null);
        ((LinearLayout) bindings[42]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(ReportViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setPresenter(ReportActivity presenter) {
        this.mPresenter = presenter;
    }
}

/*
 * Binds the reader's text layout settings panel. It has rows for font size, line spacing,
 * left-right and top-bottom spacing, paragraph spacing and indent, each with minus and plus
 * buttons and a title and value label, plus paragraph style images. A static table assigns each of
 * the 36 ids a slot from 1 to 36. mapBindings fills those slots from the root, and the private
 * constructor passes them on to ReaderMenuBinding. There are no variables or observed fields, so
 * the remaining methods only record whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class FontSettingsBinding extends ReaderMenuBinding {

    /**
     * Slot 0 is the root, so the 36 ids here plus the root give the 37 passed to mapBindings.
     * Adding a view means adding an id here, raising that count and adding a constructor argument.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_font_size, 1);
        viewIds.put(R.id.ib_font_size_minus, 2);
        viewIds.put(R.id.tv_font_size, 3);
        viewIds.put(R.id.tv_current_font_size, 4);
        viewIds.put(R.id.ib_font_size_plus, 5);
        viewIds.put(R.id.cl_line_space, 6);
        viewIds.put(R.id.ib_line_space_minus, 7);
        viewIds.put(R.id.tv_line_space, 8);
        viewIds.put(R.id.tv_line_space_size, 9);
        viewIds.put(R.id.ib_line_space_plus, 10);
        viewIds.put(R.id.cl_left_right, 11);
        viewIds.put(R.id.ib_left_right_minus, 12);
        viewIds.put(R.id.tv_left_right_space, 13);
        viewIds.put(R.id.tv_left_right_space_size, 14);
        viewIds.put(R.id.ib_left_right_plus, 15);
        viewIds.put(R.id.cl_top_bottom_minus, 16);
        viewIds.put(R.id.ib_top_bottom_minus, 17);
        viewIds.put(R.id.tv_top_bottom_space, 18);
        viewIds.put(R.id.tv_top_bottom_space_size, 19);
        viewIds.put(R.id.ib_top_bottom_plus, 20);
        viewIds.put(R.id.cl_paragraph_space, 21);
        viewIds.put(R.id.ib_paragraph_space_minus, 22);
        viewIds.put(R.id.tv_paragraph_space, 23);
        viewIds.put(R.id.tv_paragraph_space_space_size, 24);
        viewIds.put(R.id.ib_paragraph_space_plus, 25);
        viewIds.put(R.id.cl_indent, 26);
        viewIds.put(R.id.ib_indent_minus, 27);
        viewIds.put(R.id.tv_indent, 28);
        viewIds.put(R.id.tv_indent_space_size, 29);
        viewIds.put(R.id.ib_indent_plus, 30);
        viewIds.put(R.id.indent_bottomLine, 31);
        viewIds.put(R.id.iv_paragraph_ori, 32);
        viewIds.put(R.id.iv_paragraph_01, 33);
        viewIds.put(R.id.iv_paragraph_02, 34);
        viewIds.put(R.id.iv_paragraph_03, 35);
        viewIds.put(R.id.iv_paragraph_04, 36);
    }

    /**
     * It starts at -1 (all bits set), so the binding is pending until the first executeBindings;
     * the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    public FontSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIds));
    }

    private FontSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ReaderMenuBinding's parameter order: the six row containers, then
        // twelve minus/plus buttons in pairs, the bottom line, the four numbered paragraph images
        // before iv_paragraph_ori, and finally twelve labels. The first label pair comes value
        // then title (bindings[4] tv_current_font_size before bindings[3] tv_font_size). The other
        // five pairs come title then value, for example bindings[28] tv_indent before
        // bindings[29].
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[27]
                , (android.widget.ImageButton) bindings[30]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageButton) bindings[15]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.ImageButton) bindings[22]
                , (android.widget.ImageButton) bindings[25]
                , (android.widget.ImageButton) bindings[17]
                , (android.widget.ImageButton) bindings[20]
                , (android.view.View) bindings[31]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag that hasPendingBindings reads.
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
            // Any nonzero value marks a pending pass. Using 0x2 here rather than 0x1 as in
            // AudioMenuBinding makes no difference, since no bit is tested on its own.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

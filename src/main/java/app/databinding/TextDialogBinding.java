/*
 * Binds a text dialog layout with a title, scrollable content, a more button, a bottom line and a
 * button row with two closing texts. The id map and mapBindings fill nine slots, and the
 * constructor passes them to DialogBinding as typed views. No variables or fields are observed, so
 * binding only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class TextDialogBinding extends DialogBinding {

    /**
     * Fills slots 1 to 8. Slot 0 is not listed here, and the constructor clears its tag.
     */
    public static final SparseIntArray textIdMap;

    static {
        textIdMap = new SparseIntArray();
        textIdMap.put(R.id.tv_title, 1);

        textIdMap.put(R.id.sv_text_container, 2);

        textIdMap.put(R.id.tv_content, 3);

        textIdMap.put(R.id.btn_more, 4);

        textIdMap.put(R.id.bottom_line, 5);

        textIdMap.put(R.id.cl_buttonContainer, 6);

        textIdMap.put(R.id.tv_close_week, 7);

        textIdMap.put(R.id.tv_close, 8);
    }

    /**
     * Holds -1 only until the constructor's invalidateAll sets 0x1; executeBindings resets it to
     * 0.
     */
    public long dirtyFlags = -1;

    public TextDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, textIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private TextDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DialogBinding's parameter order, starting with slot 5 (bottom_line) as
        // a plain View and ending with slot 1 (tv_title).
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (Button) bindings[4],
                (ConstraintLayout) bindings[6],
                (ScrollView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass through requestRebind, and that pass only clears the flag.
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
        // With no observed local fields, no change is ever recorded.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

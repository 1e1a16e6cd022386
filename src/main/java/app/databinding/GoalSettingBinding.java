/*
 * Binds a goal-setting layout whose twenty-five views are all found by id and none of which is
 * bound to data. mapBindings fills a 26-slot array with the root ConstraintLayout in slot 0. The
 * constructor hands the views to the superclass, stores the binding on the root and calls
 * invalidateAll. The dirty bit that call sets is the only state, and executeBindings just clears
 * it, so a rebind never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class GoalSettingBinding extends FilterPanelBinding {

    /**
     * Every bound view is listed here, taking slots 1 to 25 in the order written.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTopToolbarContainer, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.llTabLayout, 4);
        sViewsWithIds.put(R.id.clPageContainer, 5);
        sViewsWithIds.put(R.id.tvPage, 6);
        sViewsWithIds.put(R.id.clTimeContainer, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.llMainLayout, 9);
        sViewsWithIds.put(R.id.tvGoalTitle, 10);
        sViewsWithIds.put(R.id.viewDot1, 11);
        sViewsWithIds.put(R.id.tvInfo1, 12);
        sViewsWithIds.put(R.id.viewDot2, 13);
        sViewsWithIds.put(R.id.tvInfo2, 14);
        sViewsWithIds.put(R.id.viewDot3, 15);
        sViewsWithIds.put(R.id.tvInfo3, 16);
        sViewsWithIds.put(R.id.viewDot4, 17);
        sViewsWithIds.put(R.id.tvInfo4, 18);
        sViewsWithIds.put(R.id.btnMinus, 19);
        sViewsWithIds.put(R.id.llGoalLayout, 20);
        sViewsWithIds.put(R.id.etGoal, 21);
        sViewsWithIds.put(R.id.tvGoal, 22);
        sViewsWithIds.put(R.id.btnPlus, 23);
        sViewsWithIds.put(R.id.ivGoal, 24);
        sViewsWithIds.put(R.id.btnComplete, 25);
    }
    public long dirtyFlags = -1L;

    public GoalSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    // receives the views found by mapBindings
    private GoalSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable slots nothing is registered, so onFieldChange always returns false.
        // The casts follow the superclass parameter order rather than slot order: the ImageButton
        // from slot 23 comes first and the Button from slot 25 second.
        super(bindingComponent, root, 0, (ImageButton) bindings[23], (Button) bindings[25],
                (ImageButton) bindings[19], (ImageButton) bindings[2], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (EditText) bindings[21],
                (ImageView) bindings[24], (LinearLayout) bindings[20], (LinearLayout) bindings[9],
                (LinearLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[6],
                (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[16],
                (TextView) bindings[18], (TextView) bindings[22], (TextView) bindings[10], (TextView) bindings[3],
                (CardView) bindings[11], (CardView) bindings[13], (CardView) bindings[15],
                (CardView) bindings[17]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be fetched again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the bit set by invalidateAll can be pending, and only until the next
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, since no expression reads this bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data, so clearing the flag is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

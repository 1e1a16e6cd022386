/*
 * Binds the challenge-setup layout, with its info, renewal and goal texts and three buttons, into
 * ThreeButtonBinding without data expressions. mapBindings places the root at slot 0 and 16 ids at
 * slots 1 to 16 through sViewsWithIds2. The constructor hands the cast views up, clears the root's
 * layout tag and registers the binding on the root. A rebind then only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ChallengeSettingBinding extends ThreeButtonBinding {

    /**
     * Slots for 16 ids. btnChallenge, btnNew and btnSetting sit at 16, 15 and 13, and those are
     * the first three view arguments below.
     */
    public static final SparseIntArray sViewsWithIds2;
    static {
        sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds2.put(R.id.tvTitle, 1);
        sViewsWithIds2.put(R.id.ivChallenge, 2);
        sViewsWithIds2.put(R.id.clSettingInfoContainer, 3);
        sViewsWithIds2.put(R.id.tvSettingInfo1, 4);
        sViewsWithIds2.put(R.id.tvSettingInfo2, 5);
        sViewsWithIds2.put(R.id.tvSettingInfo3, 6);
        sViewsWithIds2.put(R.id.clRenewInfoContainer, 7);
        sViewsWithIds2.put(R.id.tvRenewInfo1, 8);
        sViewsWithIds2.put(R.id.tvRenewInfo2, 9);
        sViewsWithIds2.put(R.id.tvGoal, 10);
        sViewsWithIds2.put(R.id.viewDot, 11);
        sViewsWithIds2.put(R.id.tvLastGoal, 12);
        sViewsWithIds2.put(R.id.btnSetting, 13);
        sViewsWithIds2.put(R.id.clRenewBtnContainer, 14);
        sViewsWithIds2.put(R.id.btnNew, 15);
        sViewsWithIds2.put(R.id.btnChallenge, 16);
    }

    /**
     * -1 until the constructor's invalidateAll sets 1.
     */
    public long dirtyFlags = -1;

    public ChallengeSettingBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus 16 ids, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 17, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds2));
    }

    private ChallengeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[16], [15] and [13] go first as Buttons, then the containers at 14, 7 and 3.
        // Here the root at slot 0 is a LinearLayout, not a ConstraintLayout.
        super(bindingComponent, root, 0,
                (Button) bindings[16],
                (Button) bindings[15],
                (Button) bindings[13],
                (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[1],
                (CardView) bindings[11]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Registers the binding under R.id.dataBinding on the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No bound values, so the pass only clears the flag.
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending from invalidateAll until the scheduled pass has run.
        synchronized (this) { return dirtyFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        // A plain assignment of 1; this binding uses no other bits.
        synchronized (this) { this.dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed field exists, so no change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

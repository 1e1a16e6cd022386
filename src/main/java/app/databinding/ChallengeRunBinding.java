/*
 * Binds the challenge-progress screen's views into ChallengeRunBindingBase and adds no data
 * expressions. mapBindings fills 14 slots, with the root at 0 and 13 ids at 1 to 13. The
 * constructor passes the slots cast to ImageButton, Button, ProgressBar, TextView, CardView and so
 * on, then requests a rebind that only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ChallengeRunBinding extends ChallengeRunBindingBase {

    /**
     * btnChallengeBookmark gets slot 3 and viewRunDot gets slot 6. Those are the first and last
     * view arguments below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clToolbarContainer, 1);
        sViewsWithIds.put(R.id.tvChallengeTitle, 2);
        sViewsWithIds.put(R.id.btnChallengeBookmark, 3);
        sViewsWithIds.put(R.id.clBottomContainer, 4);
        sViewsWithIds.put(R.id.ivRun, 5);
        sViewsWithIds.put(R.id.viewRunDot, 6);
        sViewsWithIds.put(R.id.tvChallengeRunTitle, 7);
        sViewsWithIds.put(R.id.tvChallengeRunSub, 8);
        sViewsWithIds.put(R.id.tvContentTitle, 9);
        sViewsWithIds.put(R.id.pbChallenge, 10);
        sViewsWithIds.put(R.id.tvPercent, 11);
        sViewsWithIds.put(R.id.tvRemain, 12);
        sViewsWithIds.put(R.id.btnFinish, 13);
    }

    /**
     * Replaced by 1 once the constructor reaches invalidateAll.
     */
    public long dirtyFlags = -1;

    public ChallengeRunBinding(DataBindingComponent bindingComponent, View root) {
        // 14 = the root plus the 13 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 14, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ChallengeRunBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameter list, not slot order. For
        // example, bindings[3] (ImageButton) comes first and bindings[6] (CardView) comes last.
        super(bindingComponent, root, 0,
                (ImageButton) bindings[3],
                (Button) bindings[13],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[5],
                (ProgressBar) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (CardView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Keyed-tag registration lets code holding only the root view reach this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A pass sets no view values; it only records that nothing is pending.
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        // Every invalidation sets the flag to 1 and schedules a rebind.
        synchronized (this) { this.dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

/*
 * Binds a challenge-info layout by mapping the tree into 7 slots and handing the button,
 * container, image and three text views to the parent class in that class's order. There are no
 * watched fields and no included bindings. Its only state is one dirty value, which invalidateAll
 * sets before requesting a rebind and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ChallengeInfoBinding extends ActionButtonBinding {

    public static final SparseIntArray VIEW_IDS;

    /**
     * -1 at creation, 1 once the constructor calls invalidateAll, and 0 after a bind pass.
     */
    public long dirtyFlags = -1;

    public ChallengeInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 7 covers the root at slot 0 plus the six ids mapped below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ChallengeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments follow the parent's constructor order, not slot order: btnStart (slot 6) goes
        // first and tvTitle (slot 1) last.
        super(bindingComponent, root, 0, (Button) views[6], (ConstraintLayout) views[3], (ImageView) views[2], (TextView) views[4], (TextView) views[5], (TextView) views[1]);
        ((LinearLayout) views[0]).setTag((Object) null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for every field, because none are registered.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        // Each id gets a distinct slot below 7; the constructor's casts depend on these numbers.
        VIEW_IDS.put(R.id.tvTitle, 1);
        VIEW_IDS.put(R.id.ivChallenge, 2);
        VIEW_IDS.put(R.id.clSettingInfoContainer, 3);
        VIEW_IDS.put(R.id.tvCompleteInfo1, 4);
        VIEW_IDS.put(R.id.tvCompleteInfo2, 5);
        VIEW_IDS.put(R.id.btnStart, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

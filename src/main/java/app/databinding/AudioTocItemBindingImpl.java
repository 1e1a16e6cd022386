/*
 * Concrete binding for the AudioTocItem row that finds the row's views once through
 * ViewDataBinding.mapBindings and hands them to the parent, with no variables or observed fields
 * to bind. Dirty state is a single bit in mDirtyFlags. invalidateAll sets the bit and schedules a
 * rebind, and executeBindings only clears it. So hasPendingBindings reports true from construction
 * until the first binding pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class AudioTocItemBindingImpl extends AudioTocItemBinding {

    /**
     * Maps each view id in the row layout to its slot in the bindings array; slot 0 is the root
     * and is read separately, while slots 1 to 6 feed the parent constructor.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.audio_item_progress, 1);
        VIEW_ID_MAP.put(R.id.tv_playTitle, 2);
        VIEW_ID_MAP.put(R.id.AudioTocItemState, 3);
        VIEW_ID_MAP.put(R.id.tv_playDuration, 4);
        VIEW_ID_MAP.put(R.id.btn_playAudioTocNotPlay, 5);
        VIEW_ID_MAP.put(R.id.btn_playAudioTocDivider, 6);
    }
    public long mDirtyFlags = -1L;

    public AudioTocItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids in VIEW_ID_MAP; the null means the layout has no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }
    private AudioTocItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ProgressBar) bindings[1]
                , (View) bindings[6]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root with this binding, so the binding can later be found from the view alone.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

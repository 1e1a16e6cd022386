/*
 * Binds a layout with a ConstraintLayout root and two id-mapped views to the fields of
 * SimpleItemBinding, with no data expressions. The constructor finds the views, hands them to the
 * superclass and marks the binding dirty; executeBindings only clears that flag, so binding never
 * changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ServiceEndBinding extends SimpleItemBinding  {

    /**
     * Slot 1 holds iv_service_end and slot 2 btn_close; the constructor passes slot 2 as a
     * TextView and slot 1 as an ImageView, in that order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_service_end, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
    }
    public long mDirtyFlags;
    public ServiceEndBinding(DataBindingComponent databindingcomponent, View view)  {
        // 3 is the array size: the root plus the two mapped views.
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 3, null, ServiceEndBinding.sViewsWithIds));
    }

    private ServiceEndBinding(DataBindingComponent databindingcomponent, View view, Object aobj[]) {
        super(databindingcomponent, view, 0, (TextView)aobj[2], (ImageView)aobj[1]);
        mDirtyFlags = -1L;
        ((ConstraintLayout)aobj[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j){
        // The count passed to super is 0, so no observer slot exists and no field change can
        // arrive.
        return false;
    }

    @Override
    protected void executeBindings(){
        synchronized(this){
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Any value other than 0 works here: hasPendingBindings reports true until
            // executeBindings resets it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

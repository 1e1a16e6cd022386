/*
 * Binds a report's open or closed choice to a RadioGroup in both directions. executeBindings reads
 * viewModel.isOpen and checks rb_open for "Y" and rb_close for anything else. It also registers
 * that LiveData, so a later value change sets a dirty bit and rebinds. Clicks reach onIndexedClick
 * through four IndexedClickListener instances, each carrying a fixed index; the handler posts "Y"
 * or "N" to isOpen or calls updateReportVisibility. Every click does nothing until setViewModel
 * has supplied a view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.view.listener.IndexedClickListener;
import app.bookreport.ReportViewModel;

import com.evdator.aladin.R;

public class OpenStatusBinding extends RadioChoiceBinding implements IndexedClickListener.IndexedClickCallback {

    /**
     * Only the toolbar views are found by id, at slots 6 and 7. mapBindings fills slots 1 to 5
     * from the views' binding tags, and those tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_area, 6);
        sViewsWithIds.put(R.id.tv_toolbar_title, 7);
    }

    /**
     * Bit 0x1 means the isOpen value changed, 0x2 means the view model was replaced, and 0x4 is
     * the full invalidate. The start value -1 becomes 0x4 at the end of construction.
     */
    public long dirtyFlags = -1;

    /**
     * Each listener calls onIndexedClick with its own index: yes 1, no 2, open 3, close 4.
     */
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener openClickListener;
    public final View.OnClickListener noClickListener;
    public final View.OnClickListener yesClickListener;

    public OpenStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private OpenStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 1 gives one observable slot, slot 0, which holds the isOpen
        // LiveData.
        super(bindingComponent, root, 1,
                (View) bindings[1],
                (ImageView) bindings[2],
                (RadioButton) bindings[5],
                (RadioButton) bindings[4],
                (RadioGroup) bindings[3],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[7]);
        // Clears the binding tags on the tagged views so their plain tags are empty after mapping.
        this.root.setTag((Object) null);
        this.imageView.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.radioYes.setTag((Object) null);
        this.radioNo.setTag((Object) null);
        this.radioGroup.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // The listeners must exist before the first pass, because executeBindings attaches them
        // when bit 0x4 is set.
        this.openClickListener = new IndexedClickListener(this, 3);
        this.closeClickListener = new IndexedClickListener(this, 4);
        this.yesClickListener = new IndexedClickListener(this, 1);
        this.noClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onIndexedClick(int message, View data) {
        // Each case re-reads this.viewModel and skips a null one, so a click before setViewModel
        // does nothing. Any index other than 1 to 4 is ignored.
        ReportViewModel viewModel = null;
        switch (message) {
            case 1:
                viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    viewModel.updateReportVisibility();
                }
                break;

            case 2:
                viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    viewModel.updateReportVisibility();
                }
                break;

            case 3:
                viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    // postValue delivers on the main thread later. The LiveData observer then sets
                    // bit 0x1 and the next pass checks rb_open.
                    viewModel.isOpen.postValue("Y");
                }
                break;

            case 4:
                viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    viewModel.isOpen.postValue("N");
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets bits for the following pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String open = null;

        ReportViewModel viewModel = this.viewModel;
        // Any of the three bits re-reads isOpen. updateLiveDataRegistration(0, ...) moves the
        // slot-0 observer to the current view model's LiveData, or drops it when there is no view
        // model.
        if ((dirty & 0x7L) != 0) {
            LiveData<String> observable = viewModel != null ? viewModel.isOpen : null;
            this.updateLiveDataRegistration(0, observable);
            if (observable != null) { open = observable.getValue(); }
        }

        // Listeners are attached only on a full invalidate, because they never change after
        // construction.
        if ((dirty & 0x4L) != 0) {
            this.root.setOnClickListener(this.yesClickListener);
            this.imageView.setOnClickListener(this.noClickListener);

            // Traced through onIndexedClick, a tap on radioYes runs index 4 and posts "N", and a
            // tap on radioNo runs index 3 and posts "Y".
            this.radioYes.setOnClickListener(this.closeClickListener);
            this.radioNo.setOnClickListener(this.openClickListener);
        }

        if ((dirty & 0x7L) != 0) {
            // "Y" checks the open button, anything else the closed one
            RadioGroup radioGroup = this.radioGroup;
            // For example, isOpen "Y" checks rb_open, while "N", a null value or a missing view
            // model all check rb_close.
            radioGroup.check("Y".equals(open) ? R.id.rb_open : R.id.rb_close);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot 0 is the isOpen LiveData; other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeIsOpen((androidx.lifecycle.MutableLiveData<String>) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeIsOpen(androidx.lifecycle.MutableLiveData<String> viewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Returning true makes ViewDataBinding
        // request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 lies inside the 0x7 mask, so the next pass redoes both
            // the listeners and the radio check.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ReportViewModel variable) {
        // Sets bit 0x2 so the next pass re-registers isOpen for the new model.
        // notifyPropertyChanged(18) tells property callbacks on this binding that property id 18
        // changed.
        this.viewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

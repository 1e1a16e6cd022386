/*
 * Binds a notice screen to MemoDetailBinding. It covers a toolbar line, a WebView, a ScrollView, a
 * license TextView and two image buttons, plus an included toolbar layout whose binding becomes a
 * contained child. Bit 0x1 follows changes reported by the toolbar child, and invalidateAll sets
 * bit 0x2 and also invalidates the toolbar. executeBindings clears both bits and then runs the
 * toolbar's bindings, and hasPendingBindings also asks the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;


public class NoticeBinding extends MemoDetailBinding {

	/**
	 * Eight slots: the root at 0, the included toolbar at 2 (held by the root), and six ids at 1
	 * and at 3 to 7.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sIdIndexes;
	/**
	 * Starts at -1, with every bit set, so the binding is pending before its first pass.
	 */
	public long mDirtyFlags = -1L;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		sIncludes.setIncludes(0
				, new String[]{"background_white_toolbar_back"}
				, new int[]{2}
				, new int[]{R.layout.background_white_toolbar_back});
		sIdIndexes = new SparseIntArray();
		sIdIndexes.put(R.id.toolbarLine, 1);
		sIdIndexes.put(R.id.wv_notice_content, 3);
		sIdIndexes.put(R.id.svScroll, 4);
		sIdIndexes.put(R.id.tv_open_source_license, 5);
		sIdIndexes.put(R.id.btnTop, 6);
		sIdIndexes.put(R.id.btnBottom, 7);
	}

	public NoticeBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sIdIndexes));
	}

	private NoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A localFieldCount of 1 makes the toolbar observed field 0, which matches the single case
		// in onFieldChange. Views go in parameter order: slots 7, 6, 2, 4, 1, 5, then 3.
		super(bindingComponent, root, 1
				, (android.widget.ImageView) bindings[7]
				, (android.widget.ImageView) bindings[6]
				, (ToolbarBackBinding) bindings[2]
				, (android.widget.ScrollView) bindings[4]
				, (android.view.View) bindings[1]
				, (android.widget.TextView) bindings[5]
				, (android.webkit.WebView) bindings[3]
		);
		// Registering the toolbar as a contained binding routes its rebind requests through this
		// binding.
		if (this.toolbarBinding != null) {
			setContainedBinding(this.toolbarBinding);
		}
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 means invalidate everything, and the toolbar child is invalidated right
			// after it.
			mDirtyFlags = 0x2L;
		}
		this.toolbarBinding.invalidateAll();

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}

		// The toolbar is asked outside the lock, and only after this binding's own flags are found
		// clear.
		if (this.toolbarBinding.hasPendingBindings()) {

			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangetoolbarBinding((ToolbarBackBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangetoolbarBinding(ToolbarBackBinding toolbarBinding, int fieldId) {
		// Only fieldId 0 raises bit 0x1. Any other id returns false and requests no rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
		// The flags are cleared first, and then the toolbar's bindings are executed. That is the
		// only work a pass does.
		executeBindingsOn(toolbarBinding);
	}

	/* flag mapping
		flag 0 (0x1L): toolbarBinding
		flag 1 (0x2L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}

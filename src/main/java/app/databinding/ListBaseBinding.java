/*
 * Abstract base holding a list screen's recycler view and its included back-toolbar binding;
 * subclasses pass both in, and both stay fixed after construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ToolbarBackBinding toolbarBinding;

    public ListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerview
            , ToolbarBackBinding toolbarBack
            ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerview;
        this.toolbarBinding = toolbarBack;
    }

}

/*
 * Holds the views of a list screen for a concrete binding: an included toolbar binding, a cover
 * image, a RecyclerView and a divider, stored as public final fields once ViewDataBinding has the
 * binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class ListBindingBase extends ViewDataBinding {
	public ListBindingBase(Object bindingComponent, View root, int localFieldCount,
							  ToolbarBackBinding layoutToolbar,
							  ImageView ivCover, RecyclerView recyclerView, View viewDivider) {
		super(bindingComponent, root, localFieldCount);
		this.layoutToolbar = layoutToolbar;
		this.ivCover = ivCover;
		this.recyclerView = recyclerView;
		this.viewDivider = viewDivider;
	}

	public final ToolbarBackBinding layoutToolbar;
	public final ImageView ivCover;
	public final RecyclerView recyclerView;
	public final View viewDivider;
}

/*
 * Handles a tap on a category title. It toggles the title view's selected state, toggles the same
 * flag on the bound Category so later binds and diffs see the change, and then passes the entry to
 * the adapter's click callback.
 */
package category2;

import android.view.View;
import android.widget.TextView;

import com.evdator.ebook.db.data.Category;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;
    public final CategoryAdapter adapter;
    public final int position;
    public final Category item;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder categoryViewHolder, CategoryAdapter categoryAdapter, int i2, Category category) {
        this.holder = categoryViewHolder;
        this.adapter = categoryAdapter;
        this.position = i2;
        this.item = category;
    }

    @Override
    public final void onClick(View it) {
        CategoryAdapter.CategoryViewHolder holder = this.holder;
        CategoryAdapter adapter = this.adapter;
        int position = this.position;
        Category item = this.item;
        TextView textView = holder.binding.titleText;
        textView.setSelected(!textView.isSelected());
        // Keep the list entry's selection in step with the view
        item.setSelect(!item.isSelect());
        // The callback runs after both toggles, so it receives the entry with its new selection
        // already set.
        adapter.onItemClick.invoke(item);
    }
}

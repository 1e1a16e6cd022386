/*
 * Shows a list of Category entries in a RecyclerView, one inflated text item per entry, with the
 * list held by an AsyncListDiffer that uses the shared CategoryDiffCallback to work out updates.
 * Binding does one of two things: it shows the title with its selection state, or, for an entry
 * whose code is empty, it hides the title and shows only the divider. Each bind attaches a
 * CategoryClickListener, which flips the selection and passes the entry to the callback given at
 * construction.
 */
package category2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextItemBinding;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Callers submit new lists through this differ, and both getItemCount and onBindViewHolder
     * read its current list for the row count and contents.
     */
    public final AsyncListDiffer<Category> differ = new AsyncListDiffer<>(this, CategoryDiffCallback.INSTANCE);
    public final Function1<Category, Unit> onItemClick;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextItemBinding binding;

        public CategoryViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public CategoryAdapter(Function1<? super Category, Unit> function1) {
        // The unchecked cast narrows the accepted callback type so it can be stored and later
        // invoked with a plain Category.
        this.onItemClick = (Function1<Category, Unit>) function1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextItemBinding binding = (TextItemBinding) DataBindingUtil.inflate(inflater, R.layout.category_item_layout, parent, false, null);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Object obj = this.differ.getCurrentList().get(position);
        Category item = (Category) obj;
        viewHolder.binding.titleText.setText(item.getName());
        // This is true only when the code has length zero; the char conversion below maps it to 1
        // or 0, so that test is the same as testing this flag.
        boolean areBlank = item.getCode().length() == 0;
        // Entries without a code are shown as a divider only
        if ((areBlank ? (char) 1 : 0) != (char) 0) {
            // 8 is View.GONE and 0 is View.VISIBLE, in both branches.
            viewHolder.binding.titleText.setVisibility(8);
            viewHolder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.titleText.setSelected(item.isSelect());
            viewHolder.binding.titleText.setVisibility(0);
            viewHolder.binding.divider.setVisibility(8);
        }
        // A new listener is made on every bind and captures this holder, adapter, position and
        // entry, so a recycled view acts on the entry it was last bound to.
        viewHolder.binding.titleText.setOnClickListener(new CategoryClickListener(viewHolder, this, position, item));
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }
}

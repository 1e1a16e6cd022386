package category2;

import androidx.recyclerview.widget.DiffUtil;

import com.evdator.ebook.db.data.Category;

import java.util.Objects;

/**
 * Stateless, so one shared instance serves every adapter. Items count as the same when the codes
 * are equal, and two null codes are equal; contents count as unchanged when the selection is equal.
 */
public final class CategoryDiffCallback extends DiffUtil.ItemCallback<Category> {
    public static final CategoryDiffCallback INSTANCE = new CategoryDiffCallback();

    @Override
    public boolean areItemsTheSame(Category oldItem, Category newItem) {
        return Objects.equals(oldItem.getCode(), newItem.getCode());
    }

    @Override
    public boolean areContentsTheSame(Category oldItem, Category newItem) {
        return oldItem.isSelect() == newItem.isSelect();
    }
}

/*
 * Common base for both ink color holders, so the adapter can drive either layout through bind for
 * a full update and bindSelected for a payload-only update.
 */
package inkcolor;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bdb.model.BdbInkColor;

public abstract class InkColorViewHolder extends RecyclerView.ViewHolder {

    public InkColorViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    public abstract void bind(BdbInkColor item);

    public abstract void bindSelected(BdbInkColor item, boolean isChanged);
}

/*
 * Phone-layout holder for one ink color. It tints the second image with the color, shows the first
 * image only while the color is selected, and sets a root click listener built from this holder
 * and the item.
 */
package inkcolor;

import app.bdb.model.BdbInkColor;
import app.comic.annotation.ActionClickListener;
import app.databinding.ImagePairBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PhoneInkColorViewHolder extends InkColorViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ImagePairBinding binding;
    public final Function1<Integer, Unit> callback;

    public PhoneInkColorViewHolder(ImagePairBinding binding, Function1<? super Integer, Unit> callback) {
        super(binding);
        this.binding = binding;
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public void bind(BdbInkColor item) {
        this.binding.secondImage.setColorFilter(item.color);
        // Passing true makes a full bind always set the selection marker to match the item.
        bindSelected(item, true);
        this.binding.getRoot().setOnClickListener(new ActionClickListener(this, item, 1));
    }

    @Override
    public void bindSelected(BdbInkColor item, boolean isChanged) {
        if (isChanged) {
            // 0 is View.VISIBLE and 8 is View.GONE, so an unselected color takes up no space for
            // its marker.
            this.binding.firstImage.setVisibility(item.isSelected ? 0 : 8);
        }
    }
}

package app.toc;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageContainerBinding;
import app.notelist.ClickDispatcher;

import com.evdator.aladin.R;
import com.lanbevia.runaengine.data.BDBePubImgItem;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The book's images as a grid (epub_grid_img_item), one cell an image drawn from its bytes; a tap
 * hands that image to onItemClick (ClickDispatcher case 1).
 */
public final class ImageTocAdapter extends RecyclerView.Adapter<ImageTocAdapter.ImageTocViewHolder> {
    public static final DiffUtil.ItemCallback<BDBePubImgItem> DIFF = new DiffUtil.ItemCallback<BDBePubImgItem>() {
        @Override
        public boolean areItemsTheSame(BDBePubImgItem oldItem, BDBePubImgItem newItem) {
            return Objects.equals(oldItem.path, newItem.path);
        }

        @Override
        public boolean areContentsTheSame(BDBePubImgItem oldItem, BDBePubImgItem newItem) {
            return oldItem == newItem;
        }
    };

    public final Function1<BDBePubImgItem, Unit> onItemClick;
    public final AsyncListDiffer<BDBePubImgItem> pageHolder = new AsyncListDiffer<>(this, DIFF);

    public ImageTocAdapter(Function1<BDBePubImgItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return pageHolder.getCurrentList().size();
    }

    @Override
    public ImageTocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageContainerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.epub_grid_img_item, parent, false);
        return new ImageTocViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ImageTocViewHolder holder, int position) {
        byte[] bytes = pageHolder.getCurrentList().get(position).imgByteArray;
        holder.binding.iconImage.setImageBitmap(bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        holder.itemView.setOnClickListener(new ClickDispatcher(this, holder, 1));
    }

    public static final class ImageTocViewHolder extends RecyclerView.ViewHolder {
        public final ImageContainerBinding binding;

        public ImageTocViewHolder(ImageContainerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

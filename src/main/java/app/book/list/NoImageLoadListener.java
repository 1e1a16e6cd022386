package app.book.list;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evdator.aladin.R;

/**
 * Same as CoverLoadListener, but always uses img_no_image instead of a caller-given placeholder.
 */
public final class NoImageLoadListener implements d6.e_2 {
    public final SearchBookViewHolder holder;

    public NoImageLoadListener(SearchBookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean k(n5.q_2 e, Object model, e6.g target, boolean isFirstResource) {
        // A null coverImage is skipped.
        ImageView imageView = this.holder.coverImage;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.img_no_image);
        }
        return false;
    }

    @Override
    public boolean j(Object resource, Object model, e6.g target, k5.a_2 dataSource, boolean isFirstResource) {
        // A non-Bitmap resource fails the cast. A null bitmap leaves the image unchanged.
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            ImageView imageView = this.holder.coverImage;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        return false;
    }
}

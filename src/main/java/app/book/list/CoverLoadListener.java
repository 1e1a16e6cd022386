package app.book.list;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.view.ImagePlaceholder;

/**
 * Puts a loaded cover bitmap, or the fallback's drawable, into the holder's coverImage.
 */
public final class CoverLoadListener implements d6.e_2 {
    public final SearchBookViewHolder holder;
    public final ImagePlaceholder fallback;

    public CoverLoadListener(SearchBookViewHolder holder, ImagePlaceholder fallback) {
        this.holder = holder;
        this.fallback = fallback;
    }

    @Override
    public boolean k(n5.q_2 e, Object model, e6.g target, boolean isFirstResource) {
        // A null coverImage is skipped, making this a no-op.
        ImageView imageView = this.holder.coverImage;
        if (imageView != null) {
            imageView.setImageResource(this.fallback.drawableRes);
        }
        return false;
    }

    @Override
    public boolean j(Object resource, Object model, e6.g target, k5.a_2 dataSource, boolean isFirstResource) {
        // resource must be a Bitmap or null; any other type fails the cast. A null bitmap leaves
        // the current image in place.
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

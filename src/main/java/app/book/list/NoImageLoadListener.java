/*
 * Glide callbacks that show a loaded cover bitmap in a SearchBookViewHolder, or the fixed
 * img_no_image drawable when loading fails.
 */
package app.book.list;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.evdator.aladin.R;

public final class NoImageLoadListener implements RequestListener {
    public final SearchBookViewHolder holder;

    public NoImageLoadListener(SearchBookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ImageView imageView = this.holder.coverImage;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.img_no_image);
        }
        // Returning false passes the failure on to the target as well, so the target's own error
        // handling runs after this and may replace img_no_image. CoverLoadListener returns true
        // here instead.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Assumes a Bitmap resource; any other type throws a ClassCastException.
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

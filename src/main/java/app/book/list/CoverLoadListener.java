/*
 * Glide callbacks that put a loaded cover bitmap into a SearchBookViewHolder's cover image, or a
 * fallback drawable when the load fails. Unlike NoImageLoadListener, this one takes the failure
 * image from the given ImagePlaceholder and reports the failure as handled.
 */
package app.book.list;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.view.ImagePlaceholder;

public final class CoverLoadListener implements RequestListener {
    public final SearchBookViewHolder holder;
    public final ImagePlaceholder fallback;

    public CoverLoadListener(SearchBookViewHolder holder, ImagePlaceholder fallback) {
        this.holder = holder;
        this.fallback = fallback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ImageView imageView = this.holder.coverImage;
        if (imageView != null) {
            imageView.setImageResource(this.fallback.drawableRes);
        }
        // Handled here, so the target's failure handling does not clear the fallback just set.
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request loads a Bitmap; any other resource type throws a
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            ImageView imageView = this.holder.coverImage;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        // Returning false lets Glide also pass the bitmap on to the target, after this listener
        // has already set it.
        return false;
    }
}

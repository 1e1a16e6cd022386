/*
 * Glide request listener for one book cover. A loaded bitmap is placed into the image view, and a
 * failed load shows the no-image drawable instead.
 */
package app.home2;

import android.graphics.Bitmap;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.GlideAsyncImageView;

public final class CoverImageListener implements com.bumptech.glide.request.RequestListener {

    public final GlideAsyncImageView imageView;

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // A null bitmap leaves whatever the view already shows.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
        // Returning false means this listener does not consume the event, so Glide goes on with
        // its normal handling.
        return false;
    }

    public CoverImageListener(GlideAsyncImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // The fallback image is set directly, whatever caused the failure.
        this.imageView.setImageResource(R.drawable.img_no_image);
        return false;
    }
}

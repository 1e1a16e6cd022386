/*
 * Receives the outcome of a book-cover bitmap request and writes it into that row's cover view, or
 * shows a fallback image if loading fails.
 */
package app.notelist;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evdator.aladin.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class CoverImageListener implements RequestListener {
    public final ReadNoteBookAdapter.BookViewHolder holder;

    public CoverImageListener(ReadNoteBookAdapter.BookViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast holds because the adapter builds this request with asBitmap.
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            ImageView coverView = this.holder.coverView;
            if (coverView != null) {
                coverView.setImageBitmap(bitmap);
            }
        }
        // Returning false leaves Glide's normal handling in place. The adapter's request goes to a
        // FutureTarget rather than into the view, so this listener is what puts the cover on
        // screen.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ImageView coverView = this.holder.coverView;
        if (coverView != null) {
            // Without this, a failed row would keep a blank or stale cover.
            coverView.setImageResource(R.drawable.img_no_image);
        }
        return false;
    }
}

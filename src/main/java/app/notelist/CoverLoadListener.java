package app.notelist;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * The note screen's cover request: a failed load shows the no-image drawable in the cover view.
 */
public final class CoverLoadListener implements RequestListener {
    public final ReadNoteDetailActivity activity;

    public CoverLoadListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cover view is the request's target, so Glide shows the loaded cover itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.activity.binding.coverImage.setImageResource(R.drawable.img_no_image);
        return true;
    }
}

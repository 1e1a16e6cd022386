/*
 * Finishes a page-turn animation. When the animation ends, the comic image takes the bitmap that
 * was animating, the overlay page image is hidden, and the view model records that no dual page is
 * shown. BitmapAnimationListener installs it when its own animation starts; repeat and start
 * events do nothing.
 */
package comic;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.dispatch.ComicViewModel;

import com.lanbevia.bdbComicEngine.BDBImageView;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final ComicMainFragment fragment;
    public final Bitmap bitmap;

    public AnimationEndListener(ComicMainFragment comicMainFragment, Bitmap bitmap) {
        this.fragment = comicMainFragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BDBImageView bDBImageView = this.fragment.getBinding().comicImage;
        // Binding views may be null, so each one is checked before it is used.
        if (bDBImageView != null) {
            bDBImageView.setImageBitmap(this.bitmap);
        }
        ImageView imageView = this.fragment.getBinding().pageImage;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        ((ComicViewModel) this.fragment.getViewModel()).isDualPageShown = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

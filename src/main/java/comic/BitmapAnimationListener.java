/*
 * Runs when a first animation starts and sets up a second one on the overlay page image. It marks
 * the dual page as shown, makes the overlay visible, and gives it the view model's current matrix
 * and the new bitmap. It then starts the stored animation with an AnimationEndListener, which
 * reverses this state when that animation ends.
 */
package comic;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.dispatch.ComicViewModel;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

public final class BitmapAnimationListener implements Animation.AnimationListener {
    public final ComicMainFragment fragment;
    public final Bitmap bitmap;
    public final Animation animation;

    public BitmapAnimationListener(ComicMainFragment comicMainFragment, Bitmap bitmap, Animation animation) {
        this.fragment = comicMainFragment;
        this.bitmap = bitmap;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ((ComicViewModel) this.fragment.getViewModel()).isDualPageShown = true;
        ImageView imageView = this.fragment.getBinding().pageImage;
        if (imageView != null) {
            imageView.setVisibility(0);
        }
        imageView = this.fragment.getBinding().pageImage;
        if (imageView != null) {
            // The matrix is read from matrixLive's current value at the moment the animation
            // starts, not when this listener was created.
            imageView.setImageMatrix((Matrix) ((ComicViewModel) this.fragment.getViewModel()).matrixLive.getValue());
        }
        imageView = this.fragment.getBinding().pageImage;
        if (imageView != null) {
            imageView.setImageBitmap(this.bitmap);
        }
        // The end listener has to be set before startAnimation below, so that it is in place when
        // the animation finishes.
        this.animation.setAnimationListener(new AnimationEndListener(this.fragment, this.bitmap));
        imageView = this.fragment.getBinding().pageImage;
        if (imageView != null) {
            imageView.startAnimation(this.animation);
        }
    }
}

/*
 * Glide target that asks for a drawable at 30 by 30 and places the loaded result into the given
 * ImageView.
 */
package app.bookreport;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageViewTarget extends CustomTarget<Drawable> {
  public final ImageView imageView;

  @Override
  public void onResourceReady(Drawable object, Transition<? super Drawable> transition) {
    Drawable drawable = (Drawable) object;
    this.imageView.setImageDrawable(drawable);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
  }

  public ImageViewTarget(ImageView imageView) {
    super(30, 30);
    this.imageView = imageView;
  }
}

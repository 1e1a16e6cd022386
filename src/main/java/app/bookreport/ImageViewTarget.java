package app.bookreport;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Fixed 30×30 size passed to the superclass. Each delivered result is cast to Drawable and set on
 * imageView.
 */
public final class ImageViewTarget extends e6.e_2 {
  public final ImageView imageView;

  @Override
  public void g(Object object, f6.d_2 transition) {
    Drawable drawable = (Drawable) object;
    this.imageView.setImageDrawable(drawable);
  }

  public ImageViewTarget(ImageView imageView) {
    super(30, 30);
    this.imageView = imageView;
  }
}

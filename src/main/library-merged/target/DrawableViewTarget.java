/*
 * Image view target that shows a loaded drawable by setting it directly on the wrapped ImageView,
 * the same way placeholders are shown.
 */
package target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableViewTarget extends ImageViewTarget<Drawable> {
    public DrawableViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setImage(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }
}

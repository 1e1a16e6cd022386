/*
 * Image view target that shows a loaded bitmap by setting it directly on the wrapped ImageView.
 */
package target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapViewTarget extends ImageViewTarget<Bitmap> {
    public BitmapViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        ((ImageView) this.view).setImageBitmap(bitmap);
    }
}

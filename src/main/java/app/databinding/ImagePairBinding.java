/*
 * Declares a binding type that exposes two ImageView references, which a subclass passes in at
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ImageView firstImage;
    public final ImageView secondImage;

    /**
     * The views are stored once and stay fixed for the binding's life.
     */
    public ImagePairBinding(Object bindingComponent, View root, int localFieldCount,
                             ImageView firstImage, ImageView secondImage) {
        super(bindingComponent, root, localFieldCount);

        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

}

/*
 * Base Glide view target for an ImageView. Placeholder, error and cleared drawables go straight to
 * the view, while loaded resources go through the subclass's setImage. When a loaded resource is
 * Animatable, it is started on load and then follows the onStart and onStop lifecycle. As a
 * transition view adapter, it lets a transition read and replace the view's drawable itself.
 */
package target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {
    /**
     * Holds the current resource only when that resource is Animatable; setting a non-animatable
     * resource or null clears it.
     */
    public Animatable animatable;

    public abstract void setImage(Z resource);

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return ((ImageView) this.view).getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // setResource(null) passes null to setImage and clears animatable before the placeholder
        // is shown.
        setResource(null);
        ((ImageView) this.view).setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        setResource(null);
        ((ImageView) this.view).setImageDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // When the transition returns true, it has already placed the resource on the view, so
        // only the animation tracking is updated here.
        if (transition == null || !transition.transition(resource, this)) {
            setResource(resource);
        } else {
            if (resource instanceof Animatable) {
                this.animatable = (Animatable) resource;
                this.animatable.start();
                return;
            }
            this.animatable = null;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // The animation is stopped before setResource(null) drops the reference, so it does not
        // keep running untracked.
        if (this.animatable != null) {
            this.animatable.stop();
        }
        setResource(null);
        ((ImageView) this.view).setImageDrawable(placeholder);
    }

    /**
     * Shared by the start, fail, clear and ready paths so that the image and the animation
     * reference are set together.
     */
    public final void setResource(Z resource) {
        setImage(resource);
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
            return;
        }
        this.animatable = null;
    }
}

/*
 * Skeleton target that keeps the Glide request it is given and leaves the lifecycle and load
 * callbacks empty, so subclasses override only what they need. getSize and removeSizeCallback
 * remain for subclasses to implement.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

@Deprecated
public abstract class BaseTarget<Z> implements Target2<Z> {
    /**
     * Set by setRequest and returned as is by getRequest; it is null until setRequest is called.
     */
    public Request request;

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

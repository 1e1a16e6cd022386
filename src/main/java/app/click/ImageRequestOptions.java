/*
 * Glide RequestOptions subclass whose overrides return ImageRequestOptions, so chained calls keep
 * the subclass type. Each override calls the superclass method and casts the result. The casts
 * hold because Glide's option methods return this object or a copy of it, and copies keep the
 * runtime class. Three methods are differently named wrappers: applyBaseOptions merges another
 * options object, applyDownsample sets the disk cache strategy, and setAnimationEnabled toggles
 * the animation pool.
 */
package app.click;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {

    /**
     * Must call super.apply, because the apply override below delegates here. Calling this.apply
     * would recurse without end.
     */
    public final ImageRequestOptions applyBaseOptions(BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.apply(other);
    }

    /**
     * Sets the disk cache strategy, not a downsample strategy. The diskCacheStrategy override
     * delegates here, so this method must keep calling super.
     */
    public final ImageRequestOptions applyDownsample(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final ImageRequestOptions setAnimationEnabled(boolean animationEnabled) {
        return (ImageRequestOptions) super.useAnimationPool(animationEnabled);
    }

    @Override
    public final ImageRequestOptions error(int i) {
        return (ImageRequestOptions) super.error(i);
    }

    @Override
    public final ImageRequestOptions placeholder(int i) {
        return (ImageRequestOptions) super.placeholder(i);
    }

    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(z);
    }

    /**
     * Routed through applyBaseOptions, so both entry points return the subclass.
     */
    @Override
    public RequestOptions apply(BaseRequestOptions<?> baseRequestOptions) {
        return this.applyBaseOptions(baseRequestOptions);
    }

    @Override
    public RequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    /**
     * super.clone copies through Object.clone, so the copy keeps this class and the cast holds.
     */
    @Override
    public RequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class<?> cls) {
        return (ImageRequestOptions) super.decode(cls);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this.applyDownsample(strategy);
    }

    @Override
    public RequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public RequestOptions lock() {
        // After lock, Glide rejects further changes to this object, so clone first to derive
        // variants.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public RequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public RequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    public RequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    /**
     * Sets the target width and then the height, in pixels.
     */
    @Override
    public RequestOptions override(int i, int i2) {
        return (ImageRequestOptions) super.override(i, i2);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> RequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public RequestOptions useAnimationPool(boolean z) {
        return (ImageRequestOptions) super.useAnimationPool(z);
    }
}

package app.click;

import app.imageload.ImageOptions;
import app.imageload.cache.CacheStrategy;
import app.imageload.key.Key;
import app.imageload.Option;
import app.imageload.scale.FitScale;
import app.imageload.scale.InsideScale;
import app.imageload.scale.ScaleStrategy;
import com.bumptech.glide.Priority;

/**
 * Re-declares the builder methods so chained calls keep the ImageRequestOptions type; each cast
 * holds only if the base call returns this type.
 */
public final class ImageRequestOptions extends ImageOptions {

    public final ImageRequestOptions applyBaseOptions(ImageOptions other) {
        return (ImageRequestOptions) super.apply(other);
    }

    /**
     * Sets the cache strategy; cacheStrategy() delegates here, so both entry points change
     * together.
     */
    public final ImageRequestOptions applyDownsample(CacheStrategy strategy) {
        return (ImageRequestOptions) super.cacheStrategy(strategy);
    }

    public final ImageRequestOptions setAnimationEnabled(boolean animationEnabled) {
        return (ImageRequestOptions) super.animation(animationEnabled);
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
    public ImageOptions setPooling(boolean z) {
        return (ImageRequestOptions) super.setPooling(z);
    }

    @Override
    public ImageOptions apply(ImageOptions baseRequestOptions) {
        return this.applyBaseOptions(baseRequestOptions);
    }

    @Override
    public ImageOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public Object clone() {
        return (ImageRequestOptions) this.copy();
    }

    @Override
    public ImageOptions copy() {
        return (ImageRequestOptions) super.copy();
    }

    @Override
    public ImageOptions decode(Class cls) {
        return (ImageRequestOptions) super.decode(cls);
    }

    @Override
    public ImageOptions cacheStrategy(CacheStrategy strategy) {
        return this.applyDownsample(strategy);
    }

    @Override
    public ImageOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public ImageOptions downsample(ScaleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageOptions lock() {
        this.locked = true;
        return this;
    }

    @Override
    public ImageOptions scaleInside() {
        return (ImageRequestOptions) super.scaleOnlyTransform(ScaleStrategy.INSIDE, new InsideScale());
    }

    @Override
    public ImageOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    public ImageOptions scaleFit() {
        ImageOptions t2 = super.scaleOnlyTransform(ScaleStrategy.FIT, new FitScale());
        // Only the FIT path marks the options scale-only; scaleInside leaves the flag as the base
        // sets it.
        t2.scaleOnly = true;
        return (ImageRequestOptions) t2;
    }

    @Override
    public ImageOptions size(int i, int i2) {
        return (ImageRequestOptions) super.size(i, i2);
    }

    @Override
    public ImageOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public ImageOptions set(Option option, Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public ImageOptions animation(boolean z) {
        return (ImageRequestOptions) super.animation(z);
    }
}

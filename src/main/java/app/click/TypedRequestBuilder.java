package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.imageload.ImageOptions;
import app.imageload.LoadListener;
import app.imageload.cache.CacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.util.ArrayList;

/**
 * Keeps its options as ImageRequestOptions so the typed setters below can chain.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public TypedRequestBuilder<TranscodeType> applyOptions(ImageOptions requestOptions2) {
        super.apply(requestOptions2);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> applyDownsample(CacheStrategy downsampleStrategy) {
        // Reuses e() if it is already an ImageRequestOptions, otherwise copies k into a new one,
        // then stores the result in k.
        this.k = (e() instanceof ImageRequestOptions ?
                (ImageRequestOptions) e() : new ImageRequestOptions().applyBaseOptions(this.k)).applyDownsample(downsampleStrategy);
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> apply(ImageOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @Override
    public Object clone() {
        return d_5();
    }

    @Override
    public RequestBuilder d_5() {
        return (TypedRequestBuilder) super.d_5();
    }

    public TypedRequestBuilder<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        this.l = transitionOptions;
        return this;
    }

    public TypedRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        // Same conversion as applyDownsample, then sets the placeholder.
        this.k = (e() instanceof ImageRequestOptions ?
                (ImageRequestOptions) e() : new ImageRequestOptions().applyBaseOptions(this.k)).placeholder(placeholderId);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> animate(boolean shouldAnimate) {
        // Same conversion as applyDownsample, then sets the animation flag.
        this.k = (e() instanceof ImageRequestOptions ?
                (ImageRequestOptions) e() : new ImageRequestOptions().applyBaseOptions(this.k)).setAnimationEnabled(shouldAnimate);
        return this;
    }

    public RequestBuilder addRequestListener(LoadListener requestListener) {
        // A null listener is ignored; the list is created on first use and keeps duplicates.
        if (requestListener != null) {
            if (this.n == null) {
                this.n = new ArrayList();
            }
            this.n.add(requestListener);
        }
        return this;
    }

    public TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        this.m = bitmap;
        this.o = true;
        // Bitmap and Drawable loads also switch caching to NONE; Uri, String and Object loads
        // leave caching unchanged.
        apply(ImageOptions.cacheStrategyOf(CacheStrategy.NONE));
        return this;
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        this.m = drawable;
        this.o = true;
        apply(ImageOptions.cacheStrategyOf(CacheStrategy.NONE));
        return this;
    }

    /**
     * Same as load(Uri) but keeps the typed return.
     */
    public TypedRequestBuilder<TranscodeType> loadUri(Uri resourceUri) {
        this.m = resourceUri;
        this.o = true;
        return this;
    }

    @Override
    public RequestBuilder load(Uri uri) {
        this.m = uri;
        this.o = true;
        return this;
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        // Integer and byte[] loads go through the base instead of setting m directly.
        return (TypedRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object resourceId) {
        this.m = resourceId;
        this.o = true;
        return this;
    }

    @Override
    public RequestBuilder load(String resourceId) {
        this.m = resourceId;
        this.o = true;
        return this;
    }

    public TypedRequestBuilder<TranscodeType> loadString(String resourceId) {
        this.m = resourceId;
        this.o = true;
        return this;
    }

    @Override
    public RequestBuilder load(byte[] resourceId) {
        return (TypedRequestBuilder) super.load(resourceId);
    }
}

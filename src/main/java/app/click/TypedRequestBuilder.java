/*
 * Glide RequestBuilder subclass that returns itself typed as TypedRequestBuilder, so callers can
 * chain calls without casting. ImageRequestManager creates it from its as override, and
 * transcodeClass fixes the resource type the request produces, such as Drawable or Bitmap. Most
 * methods call the superclass and cast the result. Several pairs do the same work and differ only
 * in return type, for example loadUri and load(Uri), and loadString and load(String).
 */
package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.util.ArrayList;

public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Discards the value that super.apply returns and gives back this builder. The apply override
     * below does the same.
     */
    public TypedRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> requestOptions2) {
        super.apply(requestOptions2);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> applyDownsample(DownsampleStrategy downsampleStrategy) {
        // The casts here and below assume the superclass returns an object of this runtime class,
        // either this builder or a clone of it.
        return (TypedRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    public TypedRequestBuilder<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public TypedRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(placeholderId);
    }

    public TypedRequestBuilder<TranscodeType> animate(boolean shouldAnimate) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(shouldAnimate);
    }

    /**
     * Returns the raw RequestBuilder type, so a chain that continues from here loses the typed
     * helpers unless the result is cast back.
     */
    public RequestBuilder addRequestListener(RequestListener requestListener) {
        return super.addListener(requestListener);
    }

    /**
     * transcodeClass is the type the loaded resource is converted to. ImageRequestManager.as
     * passes its class argument here.
     */
    public TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        return (TypedRequestBuilder) super.load(bitmap);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        return (TypedRequestBuilder) super.load(drawable);
    }

    public TypedRequestBuilder<TranscodeType> loadUri(Uri resourceUri) {
        return (TypedRequestBuilder<TranscodeType>) super.load(resourceUri);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return (TypedRequestBuilder) super.load(uri);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (TypedRequestBuilder) super.load(resourceId);
    }

    /**
     * Accepts any model. The typed overloads are chosen at compile time when the argument has that
     * static type.
     */
    @Override
    public RequestBuilder load(Object resourceId) {
        return (TypedRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(String resourceId) {
        return (TypedRequestBuilder) super.load(resourceId);
    }

    public TypedRequestBuilder<TranscodeType> loadString(String resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(byte[] resourceId) {
        return (TypedRequestBuilder) super.load(resourceId);
    }
}

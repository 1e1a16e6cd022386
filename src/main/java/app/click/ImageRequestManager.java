package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imageload.ImageOptions;
import app.imageload.manager.LifecycleHost;
import app.imageload.manager.RequestTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ImageRequestManager extends RequestManager {

    @Override
    public RequestBuilder as(Class cls) {
        // Every builder this manager creates is a TypedRequestBuilder, which the casts below
        // expect.
        return new TypedRequestBuilder(this.f, this, cls, this.g);
    }

    @Override
    public RequestBuilder n() {
        return (TypedRequestBuilder)super.n();
    }

    @Override
    public RequestBuilder load(String string) {
        return loadPath(string);
    }

    public TypedRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) n().load(resourceId);
    }

    public TypedRequestBuilder<Drawable> loadPath(String path) {
        RequestBuilder requestBuilder = n();
        // The return of load is ignored; the same builder is returned.
        requestBuilder.load(path);
        return (TypedRequestBuilder<Drawable>) requestBuilder;
    }

    public TypedRequestBuilder<Drawable> loadBytes(byte[] bytes) {
        return (TypedRequestBuilder<Drawable>) n().load(bytes);
    }

    @Override
    public void r(ImageOptions options) {
        // Other option types are copied into a new ImageRequestOptions, so the base always
        // receives that type.
        if (options instanceof ImageRequestOptions) {
            super.r(options);
        } else {
            super.r((new ImageRequestOptions()).applyBaseOptions(options));
        }
    }

    public ImageRequestManager(Glide glide, LifecycleHost lifecycle, RequestTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public TypedRequestBuilder<Bitmap> k() {
        return (TypedRequestBuilder)super.k();
    }
}

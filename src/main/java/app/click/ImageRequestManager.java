/*
 * Glide request manager that hands out TypedRequestBuilder objects instead of plain
 * RequestBuilders and keeps its stored options typed as ImageRequestOptions. Every builder comes
 * from the as override, so asDrawable, asBitmap and the load helpers can cast their results to
 * TypedRequestBuilder, and load(String) goes through loadPath.
 */
package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    @Override
    public RequestBuilder as(Class cls) {
        // Glide's asDrawable and asBitmap build their requests through as, which is why the casts
        // in those overrides succeed. Without this override they would throw ClassCastException.
        return new TypedRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public RequestBuilder asDrawable() {
        return (TypedRequestBuilder)super.asDrawable();
    }

    @Override
    public RequestBuilder load(String string) {
        return loadPath(string);
    }

    public TypedRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) asDrawable().load(resourceId);
    }

    public TypedRequestBuilder<Drawable> loadPath(String path) {
        RequestBuilder requestBuilder = asDrawable();
        // The value load returns is dropped, and the builder from asDrawable is returned, on the
        // expectation that load updates that same builder.
        requestBuilder.load(path);
        return (TypedRequestBuilder<Drawable>) requestBuilder;
    }

    public TypedRequestBuilder<Drawable> loadBytes(byte[] bytes) {
        return (TypedRequestBuilder<Drawable>) asDrawable().load(bytes);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Plain options are copied into a new ImageRequestOptions, so the manager stores the
            // subclass either way.
            super.setRequestOptions((new ImageRequestOptions()).applyBaseOptions(options));
        }
    }

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder)super.asBitmap();
    }
}

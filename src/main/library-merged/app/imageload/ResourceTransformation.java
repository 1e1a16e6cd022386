package app.imageload;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A Key that transforms a resource to a requested width and height; as a Key it can also write
 * itself into cache digests.
 */
public interface ResourceTransformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}

package app.imageload;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes a source of type T into a Resource of Z at a requested width and height; canDecode
 * checks a source first.
 */
public interface ResourceDecoder<T, Z> {
    boolean canDecode(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}

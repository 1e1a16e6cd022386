/*
 * Encoder for resources of T that also chooses, from the given Options, which EncodeStrategy
 * applies.
 */
package app.imageload;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface EncoderProvider<T> extends Encoder<Resource<T>> {
    EncodeStrategy encoderFor(Options options);
}

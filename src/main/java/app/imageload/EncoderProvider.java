package app.imageload;

import resource.Resource;

/**
 * Encoder for resources that also reports the encode strategy for given options.
 */
public interface EncoderProvider<T> extends Encoder<Resource<T>> {
    EncodeStrategy encoderFor(Options options);
}

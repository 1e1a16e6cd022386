package app.imageload;

import android.support.v4.media.BuilderAndFactoryOutlines;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Named setting with a default value whose identity is its key string alone. Its updater feeds the
 * key bytes and the stored value into a digest when a cache key is built.
 */
public final class Option<T> {
    public final T value;
    public final String key;
    /**
     * Filled lazily by Options the first time a digest is built; volatile so other threads see the
     * cached bytes, and a race only encodes the same key twice.
     */
    public volatile byte[] keyBytes;
    public final Updater<T> updater;
    /**
     * Shared updater that adds nothing, so options built with it never change the disk cache key.
     */
    public static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {
        @Override // app.imageload.Option.Updater
        public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        }
    };

    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest digest);
    }

    public Option(String key, T value, Updater<T> updater) {
        // A null or empty key fails with IllegalArgumentException; a null updater fails in
        // requireNonNull with a NullPointerException.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            Objects.requireNonNull(updater, "Argument must not be null");
            this.updater = updater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            // Only keys are compared, so Option.of("size", 1) equals Option.of("size", 2), and
            // both address the same map entry.
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder("Option{key='");
        builder.append(this.key);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * Uses the no-op updater, so an option made this way never changes the disk cache key.
     */
    public static <T> Option<T> of(String key, T value) {
        return new Option<>(key, value, (Updater<T>) NO_OP_UPDATER);
    }
}

/*
 * Set of option values that acts as a cache Key. Lookups fall back to each Option's default when
 * no value is stored. Equality and hashing come from the backing map, and updateDiskCacheKey lets
 * each stored option write itself into the digest.
 */
package app.imageload;

import android.support.v4.media.BuilderAndFactoryOutlines;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    /**
     * The map's keys match by Option.equals, which compares key strings only, so a second option
     * with the same key replaces the first.
     */
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only stored entries reach the digest; options left at their defaults add nothing.
        for (int i = 0; i < this.values.size(); i++) {
            Option<?> keyAt = this.values.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            Option.Updater updater = keyAt.updater;
            // The key's bytes are encoded with Key.CHARSET once and cached on the Option for later
            // digests.
            if (keyAt.keyBytes == null) {
                keyAt.keyBytes = keyAt.key.getBytes(Key.CHARSET);
            }
            updater.update(keyAt.keyBytes, valueAt, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        T t;
        // The presence check tells a stored null apart from an absent key: a stored null is
        // returned as null, while an absent option yields its default.
        if (this.values.indexOfKey(option) >= 0) {
            t = (T) this.values.getOrDefault(option, null);
        } else {
            t = option.value;
        }
        return t;
    }

    public void putAll(Options options) {
        // Entries from the argument overwrite any entries here that have the same option key.
        this.values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder("Options{values=");
        builder.append(this.values);
        builder.append('}');
        return builder.toString();
    }
}

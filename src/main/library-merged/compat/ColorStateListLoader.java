/*
 * Loads a ColorStateList for a resource id, deferring to Context on API 23 and later. Below that,
 * it inflates color-selector XML itself with the context theme and caches the result per Context
 * and resource id. The cache is a WeakHashMap guarded by one lock, and each entry keeps the
 * Configuration it was built under, so a configuration change invalidates it on the next read.
 * Plain color values and failed inflations fall back to ColorCompat.
 */
package compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

import content.ColorCompat;
import res.ColorStateListInflater;

@SuppressLint("RestrictedAPI")
public final class ColorStateListLoader {

    /**
     * One TypedValue per thread is reused; each getValue call overwrites it, so it must not be
     * held across lookups.
     */
    public static final ThreadLocal<TypedValue> tlsTypedValue = new ThreadLocal<>();

    /**
     * Weak keys let a Context be collected without explicit cache removal; each SparseArray maps a
     * resource id to its entry.
     */
    public static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache =
            new WeakHashMap<>(0);

    public static final Object cacheLock = new Object();

    public static ColorStateList getColorStateList(Context context, int resId) {
        // Context.getColorStateList exists from API 23, so the local cache and inflater are
        // bypassed there.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList colorStateList = getCachedColorStateList(context, resId);
        if (colorStateList != null) {
            return colorStateList;
        }
        final Resources resources = context.getResources();
        final TypedValue value = getTypedValue();
        // With resolveRefs true, a reference chain ending in a color literal is reported here as a
        // color int.
        resources.getValue(resId, value, true);
        boolean isColorInt = value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        // Only non-color values are parsed as XML; color literals skip inflation and caching and
        // go straight to the fallback.
        if (!isColorInt) {
            final XmlResourceParser xmlParser = resources.getXml(resId);
            try {
                colorStateList = ColorStateListInflater.createFromXml(resources, xmlParser, context.getTheme());
            } catch (Exception e) {
                // On failure colorStateList stays null, so nothing is cached and the fallback
                // below handles the id.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xmlParser.close();
            }
            if (colorStateList != null) {
                addColorStateListToCache(context, resId, colorStateList);
                return colorStateList;
            }
        }
        return ColorCompat.getColorStateList(context, resId);
    }

    public static class CacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
    @Nullable
    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            final SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                final CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // The whole Configuration must be equal; a stale entry is removed so the next
                    // load re-inflates and re-caches it.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    entries.remove(resId);
                }
            }
        }
        return null;
    }

    private static void addColorStateListToCache(Context context, int resId, @NonNull ColorStateList cs) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // SparseArray.append is fast when ids arrive in increasing order and otherwise acts
            // like put, replacing any older entry.
            entries.append(resId, new CacheEntry(cs, context.getResources().getConfiguration()));
        }
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = tlsTypedValue.get();
        if (tv == null) {
            tv = new TypedValue();
            tlsTypedValue.set(tv);
        }
        return tv;
    }

    /**
     * Drawables are delegated to AppCompat's ResourceManagerInternal and do not use this cache.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

}

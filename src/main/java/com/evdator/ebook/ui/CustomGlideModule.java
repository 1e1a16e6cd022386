/*
 * Configures the app-wide Glide instance while Glide builds its singleton. applyOptions sets the
 * default decoding and the disk cache, and registerComponents prunes the image header parsers that
 * Glide registered.
 */
package com.evdator.ebook.ui;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import app.db.CommonUtil;

import kotlin.collections.CollectionsKt;

public final class CustomGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        CommonUtil.checkParameterNotNull(context, "context");
        CommonUtil.checkParameterNotNull(builder, "builder");
        final String cache_DIR = com.google.gson.internal.AppStoragePaths.thumbnailPath;
        // Every request inherits ARGB_8888 as the preferred decode format for both bitmaps and GIF
        // frames, unless the request overrides it.
        builder.setDefaultRequestOptions(new RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888));
        // The disk cache lives under thumbnailPath with a size cap of 500 * 1024 * 1024 =
        // 524,288,000 bytes (500 MiB).
        builder.setDiskCache(new DiskLruCacheFactory(cache_DIR,  500 * 1024 * 1024));
    }
    
    @Override
    public void registerComponents(final Context context, final Glide glide, final Registry registry) {
        CommonUtil.checkParameterNotNull(context, "context");
        CommonUtil.checkParameterNotNull(glide, "glide");
        CommonUtil.checkParameterNotNull(registry, "registry");
        // Removes every DefaultImageHeaderParser from the registry's list through the filter
        // predicate; parsers of any other type stay in place.
        CollectionsKt.removeAll(registry.getImageHeaderParsers(), ImageHeaderParserFilter.FILTER);
    }
}

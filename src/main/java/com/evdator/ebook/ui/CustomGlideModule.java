package com.evdator.ebook.ui;

import android.content.Context;

import app.glide.config.BaseGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import d6.f_2;

import app.imageload.b_2;

import u5.k_2;

import app.transform.TransformHolder;

import app.diskcache.DiskCacheFactory;

import app.db.CommonUtil;

import dd.h_2;

public final class CustomGlideModule extends BaseGlideModule {
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        CommonUtil.checkParameterNotNull(context, "context");
        CommonUtil.checkParameterNotNull(builder, "builder");
        // The directory comes from a shared static; the 500 MB cap below applies to whatever path
        // it holds.
        final String cache_DIR = com.google.gson.internal.d_2.l;
        // Both option keys default to PREFER_ARGB_8888, so requests that don't override them use
        // that decode format.
        builder.k = new f_2().w(k_2.f, b_2.PREFER_ARGB_8888).w(TransformHolder.DEFAULT, b_2.PREFER_ARGB_8888);
        // 500 * 1024 * 1024 = 524,288,000 bytes (500 MiB), which fits in an int.
        builder.h = new DiskCacheFactory(cache_DIR,  500 * 1024 * 1024);
    }
    
    @Override
    public void registerComponents(final Context context, final Glide glide, final Registry registry) {
        CommonUtil.checkParameterNotNull(context, "context");
        CommonUtil.checkParameterNotNull(glide, "glide");
        CommonUtil.checkParameterNotNull(registry, "registry");
        // The filter passed here matches only ImageHeaderParserImpl instances.
        h_2.Q(glide.i.e(), ImageHeaderParserFilter.FILTER);
    }
}

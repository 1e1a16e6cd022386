/*
 * An image view that loads its picture through the app's Glide request wrapper. loadImage cancels
 * what the view was showing and flattens its look. It then starts either a placeholder-only load
 * or a path load with cross-fade and an optional shadow-blur transform.
 */
package com.evdator.ebook.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.click.ImageRequestManager;
import app.click.TypedRequestBuilder;
import app.click.ShadowBlurTransformation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.db.CommonUtil;

public final class GlideAsyncImageView extends AppCompatImageView {

    /**
     * Glide 이미지 로드
     * @param glide - Glide 객체
     * @param path - 이미지 경로
     * @param placeholder - 플레이스홀더 id
     */
    public final void loadImage(final ImageRequestManager glide, final String path, final int placeholder, final boolean isHidden) {
        CommonUtil.checkParameterNotNull(glide, "glide");
        // Clearing first cancels any earlier request aimed at this view, so a slower earlier load
        // cannot replace the new image. Elevation and background are set to none on every call, so
        // each load starts from a flat, transparent view.
        glide.clear(this);
        this.setElevation(0.0f);
        this.setBackgroundColor(0);
        TypedRequestBuilder requestBuilder;
        // A null or empty path loads the placeholder resource itself as the image, with animation
        // and default downsampling, instead of showing it only while loading.
        if (path == null || path.length() == 0) {
            requestBuilder = glide.loadResource(placeholder);
            requestBuilder.animate(true);
            requestBuilder.applyDownsample(DownsampleStrategy.DEFAULT);
        }
        else {
            requestBuilder = (TypedRequestBuilder) glide.asDrawable();
            requestBuilder.placeholder(placeholder);
            requestBuilder.load(path);
            requestBuilder.setTransitionOptions(DrawableTransitionOptions.withCrossFade());
            RequestOptions options;
            // When isHidden is true, the image goes through ShadowBlurTransformation with
            // mShadowDx 6 and mShadowDy 2; otherwise dontTransform keeps the decoded image
            // unchanged.
            if (isHidden) {
                final RequestOptions blurOptions = new RequestOptions();
                final Context context = getContext();
                CommonUtil.checkNotNullWithMessage(context, "context");
                final ShadowBlurTransformation transformation = new ShadowBlurTransformation(context);
                transformation.mShadowDx = 6.0f;
                transformation.mShadowDy = 2.0f;
                options = blurOptions.transform(transformation);
            }
            else {
                options = new RequestOptions().dontTransform();
            }
            requestBuilder.applyOptions(options);
        }
        requestBuilder.into(this);
    }

    public GlideAsyncImageView(final Context context, final AttributeSet set) {
        super(context, set);
        CommonUtil.checkParameterNotNull(context, "context");
    }
}

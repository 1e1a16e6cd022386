package com.evdator.ebook.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.click.ImageRequestManager;
import app.click.TypedRequestBuilder;
import app.click.ShadowBlurTransformation;

import d6.f_2;

import app.resources.ImageDefaults;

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
        // The view is registered with the manager before any request is built for it.
        glide.track(this);
        // Elevation and background are cleared on every call, whichever branch runs.
        this.setElevation(0.0f);
        this.setBackgroundColor(0);
        TypedRequestBuilder requestBuilder;
        // With a null or empty path, the placeholder resource itself is loaded and isHidden is
        // ignored.
        if (path == null || path.length() == 0) {
            requestBuilder = glide.loadResource(placeholder);
            requestBuilder.animate(true);
            requestBuilder.applyDownsample(ImageDefaults.DEFAULT);
        }
        else {
            requestBuilder = glide.load();
            requestBuilder.placeholder(placeholder);
            requestBuilder.path = path;
            requestBuilder.crossFade = true;
            f_2 options;
            // Hidden items are shown blurred, with radius 6 and sampling 2, instead of plain.
            if (isHidden) {
                final f_2 blurOptions = new f_2();
                final Context context = getContext();
                CommonUtil.checkNotNullWithMessage(context, "context");
                final ShadowBlurTransformation transformation = new ShadowBlurTransformation(context);
                transformation.radius = 6.0f;
                transformation.sampling = 2.0f;
                options = blurOptions.B(transformation, true);
            }
            else {
                options = new f_2().h();
            }
            requestBuilder.applyOptions(options);
        }
        // Both branches end here, so the target is always this view.
        requestBuilder.into(this);
    }

    public GlideAsyncImageView(final Context context, final AttributeSet set) {
        CommonUtil.checkParameterNotNull(context, "context");
        super(context, set);
    }
}

/*
 * Glide target that sets a loaded drawable as the background of the header's divider view,
 * requesting a size of 30 by 30 pixels. onLoadCleared does nothing, so the last background stays
 * in place after Glide clears the request.
 */
package app.comic.annotation;

import android.graphics.drawable.Drawable;

import app.databinding.CollapsingHeaderBinding;

public final class BackgroundTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

    public final CollapsingHeaderBinding binding;

    public BackgroundTarget(CollapsingHeaderBinding binding){
        super(30, 30);
        this.binding = binding;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable)resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "resource");
        this.binding.dividerView.setBackground(drawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

}

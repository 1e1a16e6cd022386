package app.comic.annotation;

import android.graphics.drawable.Drawable;

import app.databinding.CollapsingHeaderBinding;

/**
 * Image target that uses the loaded drawable as the divider's background.
 */
public final class BackgroundTarget extends e6.e_2 {

    public final CollapsingHeaderBinding binding;

    public BackgroundTarget(CollapsingHeaderBinding binding){
        super(30, 30);
        this.binding = binding;
    }

    @Override
    public void g(Object resource, f6.d_2 transition) {
        // The loaded resource must be a Drawable, or the cast fails.
        Drawable drawable = (Drawable)resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "resource");
        this.binding.dividerView.setBackground(drawable);
    }

}

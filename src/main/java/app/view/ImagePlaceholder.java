package app.view;

/**
 * The drawable a cover falls back to when its image cannot be loaded.
 */
public final class ImagePlaceholder {
    public final int drawableRes;

    public ImagePlaceholder(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}

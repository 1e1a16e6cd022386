/*
 * Glide transformation that paints a blurred, tinted silhouette of the image underneath the image,
 * as a drop shadow, on a transparent bitmap the size of the source. transform blurs the source at
 * full size when the radius fits in one pass, or blurs a downscaled copy and scales it back up
 * when it does not. blurBitmap performs each blur pass with RenderScript. updateDiskCacheKey feeds
 * the shadow settings into Glide's cache key.
 */
package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class ShadowBlurTransformation extends BitmapTransformation {
    public final byte[] KEY_BYTES = "com.evdator.ebook.glide.ShadowBitmapTransformation".getBytes(StandardCharsets.UTF_8);
    /**
     * One pass of ScriptIntrinsicBlur accepts radii up to 25, so transform uses this value as the
     * cut-off between its two blur paths.
     */
    public final float mBlurRadius = 25.0f;
    public Context mContext;
    /**
     * transform uses this as the blur radius.
     */
    public float mShadowDx;
    /**
     * transform uses this as the horizontal shadow offset.
     */
    public float mShadowDy;
    public int mShadowColor;

    public ShadowBlurTransformation(Context context) {
        this.mContext = context;
        mShadowDx = 0.0f;
        mShadowDy = 0.0f;
        mShadowColor = Color.argb(128, 0, 0, 0);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        List digest = new ArrayList();
        digest.add(KEY_BYTES);
        digest.add(ByteBuffer.allocate(Float.SIZE / 8).putFloat(mShadowDx).array());
        digest.add(ByteBuffer.allocate(Float.SIZE / 8).putFloat(mShadowDy).array());
        digest.add(ByteBuffer.allocate(Float.SIZE / 8).putFloat(0.0f).array());
        digest.add(ByteBuffer.allocate(Integer.SIZE / 8).putInt(mShadowColor).array());
        // The current time is part of the key, so every request gets a new key.
        digest.add(ByteBuffer.allocate(Long.SIZE).putLong(System.currentTimeMillis()).array());

        for (Object dig : digest) {
            messageDigest.update((byte[]) dig);
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Bitmap shadow = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(),
                Bitmap.Config.ARGB_8888);

        // With the angle fixed at 0, cos is 1 and sin is 0. An mShadowDy of 4 gives shadowX 4 and
        // shadowY -0, so the shadow moves right only.
        float shadowX = (mShadowDy * (float) Math.cos(Math.toRadians(0.0F)));
        float shadowY = -(mShadowDy * (float) Math.sin(Math.toRadians(0.0F)));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_IN keeps each pixel's alpha but replaces its colour with mShadowColor, which turns
        // the blurred copy into a shadow in the shape of the image.
        paint.setColorFilter(new PorterDuffColorFilter(mShadowColor, PorterDuff.Mode.SRC_IN));

        if (mShadowDx <= mBlurRadius) {
            if (mShadowDx > 0.0f) {
                blurBitmap(source, shadow, mShadowDx);
            } else {
                new Canvas(shadow).drawBitmap(source, 0.0F, 0.0F, null);
            }
            Canvas cr = new Canvas(result);
            // The layers go clear, then shadow, then source. The source is drawn last at the
            // origin, so it sits on top of its offset shadow.
            cr.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            cr.drawBitmap(shadow, shadowX, shadowY, paint);
            cr.drawBitmap(source, 0.0F, 0.0F, null);
        } else {
            // Larger radii: blur a downscaled copy with mBlurRadius and scale it back up.
            float scale = mBlurRadius / mShadowDx;
            // Example: an mShadowDx of 50 gives a scale of 0.5. A 200x100 source is blurred at
            // 100x50 with radius 25 and then scaled back to 200x100.
            int scaledWidth = kotlin.math.MathKt.roundToInt((float) source.getWidth() * scale);
            // Keeps each side at least 1 pixel, since a very large radius can round the size down
            // to 0.
            if (1 >= scaledWidth) {
                scaledWidth = 1;
            }
            int scaledHeight = kotlin.math.MathKt.roundToInt((float) source.getHeight() * scale);
            if (1 >= scaledHeight) {
                scaledHeight = 1;
            }
            Bitmap scaledSource = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            // Input and output can be the same bitmap because blurBitmap blurs into a separate
            // allocation before copying back.
            blurBitmap(scaledSource, scaledSource, mBlurRadius);
            Canvas cr = new Canvas(result);
            shadow = Bitmap.createScaledBitmap(scaledSource, source.getWidth(), source.getHeight(), true);
            cr.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            cr.drawBitmap(shadow, shadowX, shadowY, paint);
            cr.drawBitmap(source, 0.0F, 0.0F, null);
        }

        shadow.recycle();
        return result;
    }

    /**
     * Blurs source into result in one RenderScript pass. result must match the source's size and
     * pixel layout, because the output allocation takes the input's type before copyTo. Each
     * RenderScript object is created per call and destroyed before returning.
     */
    public final void blurBitmap(Bitmap source, Bitmap result, float blurRadius) {
        RenderScript renderScript = RenderScript.create(mContext);
        Allocation allIn = Allocation.createFromBitmap(renderScript, source, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation allOut = Allocation.createTyped(renderScript, allIn.getType());
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        scriptBlur.setRadius(blurRadius);
        scriptBlur.setInput(allIn);
        scriptBlur.forEach(allOut);
        allOut.copyTo(result);
        scriptBlur.destroy();
        allIn.destroy();
        allOut.destroy();
        renderScript.destroy();
    }
}

package com.lanbevia.bdbpageflip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Runs the curl page turn over a content view. startAnimation takes a picture of the page being
 * left and lays the flip view over the content; once the content has moved to the new page
 * (setAnimationNextPage), the new page is pictured after PAGE_FLIP_CHANGED_DELAY ms and the turn is
 * played. With the effect off, or in scroll or TTS mode, or at the first or last page, nothing is
 * drawn.
 */
public class BDBPageFlipController {

    /** Wait in milliseconds between the page change and the picture of the new page. */
    public static int PAGE_FLIP_CHANGED_DELAY = 50;

    public final Activity activity;
    public final View contentView;
    public final BDBPageFlipView flipView;
    public final IBDBPageFlipListener listener;
    public final boolean enabled;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean animating = false;
    public boolean waitingForPage = false;
    public BDBPageFlipView.ANIMATION_STATE state = BDBPageFlipView.ANIMATION_STATE.NONE;
    public ValueAnimator animator;

    public BDBPageFlipController(Activity activity, View contentView, BDBPageFlipView flipView, IBDBPageFlipListener listener, boolean enabled) {
        this.activity = activity;
        this.contentView = contentView;
        this.flipView = flipView;
        this.listener = listener;
        this.enabled = enabled;
    }

    public boolean isAnimate() {
        return animating;
    }

    public void setLayerType(boolean useHardware) {
        if (flipView != null) {
            flipView.setLayerType(useHardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void startAnimation(BDBPageFlipView.ANIMATION_STATE state) {
        if (!enabled || flipView == null || contentView == null || listener == null
                || !listener.isPageFlipMode() || listener.isScrollMode() || listener.isTTS()
                || listener.isFirstOrLast(state)) {
            return;
        }
        Bitmap from = capture();
        if (from == null) {
            return;
        }
        this.state = state;
        animating = true;
        waitingForPage = true;
        flipView.setPages(from, null, state);
        flipView.setVisibility(View.VISIBLE);
        if (listener.useSound()) {
            flipView.playSoundEffect(SoundEffectConstants.CLICK);
        }
        // If the content never reports the new page, the turn is played against a blank page.
        handler.postDelayed(() -> {
            if (waitingForPage) {
                setAnimationNextPage();
            }
        }, BDBPageFlipView.ANIMATION_DURATION);
    }

    /** Called once the content shows the page turned to. */
    public void setAnimationNextPage() {
        if (!animating || !waitingForPage) {
            return;
        }
        waitingForPage = false;
        handler.postDelayed(() -> {
            flipView.toPage = capture();
            play();
        }, PAGE_FLIP_CHANGED_DELAY);
    }

    private void play() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(BDBPageFlipView.ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> flipView.setProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        animator.start();
    }

    private void finish() {
        flipView.setVisibility(View.INVISIBLE);
        flipView.setPages(null, null, BDBPageFlipView.ANIMATION_STATE.NONE);
        state = BDBPageFlipView.ANIMATION_STATE.NONE;
        animating = false;
    }

    private Bitmap capture() {
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        contentView.draw(new Canvas(bitmap));
        return bitmap;
    }
}

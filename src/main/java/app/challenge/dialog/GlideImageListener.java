/*
 * Glide request listener for ChallengeFinishFragment that starts the share-image capture whether
 * the image loads or fails, by attaching the fragment's pre-draw listener in both callbacks. Each
 * callback returns false, which leaves Glide's normal handling in place so it still updates the
 * target as usual.
 */
package app.challenge.dialog;

import android.graphics.drawable.Drawable;

import app.listeners.BaseViewerViewModel;

public final class GlideImageListener implements com.bumptech.glide.request.RequestListener {
    public final ChallengeFinishFragment<BaseViewerViewModel> dialog;

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean firstResource) {
        Drawable drawable = (Drawable) resource;
        ChallengeFinishFragment.attachPreDrawListener(this.dialog);
        return false;
    }

    public GlideImageListener(ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        this.dialog = challengeFinishFragment;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadException, Object model, com.bumptech.glide.request.target.Target target, boolean firstResource) {
        ChallengeFinishFragment.attachPreDrawListener(this.dialog);
        return false;
    }
}

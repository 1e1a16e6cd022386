package app.challenge.dialog;

import android.graphics.drawable.Drawable;

import app.listeners.BaseViewerViewModel;

/**
 * Both the ready and the failed callbacks attach the pre-draw listener, so the share image is
 * captured whether or not the cover loads.
 */
public final class GlideImageListener implements d6.e_2 {
    public final ChallengeFinishFragment<BaseViewerViewModel> dialog;

    @Override
    public boolean j(Object resource, Object model, e6.g target, k5.a_2 dataSource, boolean firstResource) {
        Drawable drawable = (Drawable) resource;
        ChallengeFinishFragment.attachPreDrawListener(this.dialog);
        return false;
    }

    public GlideImageListener(ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        this.dialog = challengeFinishFragment;
    }

    @Override
    public boolean k(n5.q_2 loadException, Object model, e6.g target, boolean firstResource) {
        ChallengeFinishFragment.attachPreDrawListener(this.dialog);
        return false;
    }
}

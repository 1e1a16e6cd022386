/*
 * One-shot pre-draw hook for ChallengeFinishFragment that draws its share container view into a
 * bitmap, encodes it as PNG and then Base64, and hands the text to ShareBitmapCallback for saving.
 * It runs at pre-draw because layout has finished by then, so the view's width and height are
 * known. The captured flag on ShareCaptureViewModel limits the capture to once, even if this
 * listener is attached again.
 */
package app.challenge.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import app.databinding.MenuPageBinding;
import app.db.CommonUtil;
import app.listeners.BaseViewerViewModel;

public final class ShareBitmapPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ChallengeFinishFragment<BaseViewerViewModel> dialog;

    public ShareBitmapPreDrawListener(ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        this.dialog = challengeFinishFragment;
    }

    @Override
    public boolean onPreDraw() {
        MenuPageBinding menuPageBinding = this.dialog.binding;
        if (menuPageBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // Removing itself first means this listener handles only one pre-draw pass.
        menuPageBinding.coverImage.getViewTreeObserver().removeOnPreDrawListener(this);
        ShareCaptureViewModel challengeViewModel2 = (ShareCaptureViewModel) this.dialog.viewModel2.getValue();
        MenuPageBinding containerBinding = this.dialog.binding;
        if (containerBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        View view = containerBinding.listLayout;
        CommonUtil.checkNotNullWithMessage(view, "binding.cvShareContainer");
        ShareBitmapCallback callback = new ShareBitmapCallback(this.dialog);
        Objects.requireNonNull(challengeViewModel2);
        // The share image is rendered and encoded only once.
        if (!challengeViewModel2.captured) {
            challengeViewModel2.captured = true;
            // createBitmap throws IllegalArgumentException if the view's width or height is 0.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            CommonUtil.checkNotNullWithMessage(bitmap, "createBitmap(view.width,\u2026 Bitmap.Config.ARGB_8888)");
            view.draw(new Canvas(bitmap));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();
            CommonUtil.checkNotNullWithMessage(bytes, "stream.toByteArray()");
            // Flag 2 is Base64.NO_WRAP, so the text comes out as a single line with no line
            // breaks.
            String encoded = Base64.encodeToString(bytes, 2);
            CommonUtil.checkNotNullWithMessage(encoded, "encodeBitmap");
            callback.invoke(encoded);
        }
        // Returning true lets the current frame go ahead and draw.
        return true;
    }
}

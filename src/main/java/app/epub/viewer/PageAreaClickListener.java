package app.epub.viewer;

import app.db.CommonUtil;
import app.listeners.PageTurnController;

/**
 * Handles taps on the reader's page areas. Side taps turn pages unless the model is busy, and the
 * center tap always goes to the toggleLive handling.
 */
public final class PageAreaClickListener implements PageTurnController.PageTapListener {
    public final EpubViewModel owner;

    public PageAreaClickListener(EpubViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onClickedNextPageArea() {
        // While busy, side taps fall through to the same toggleLive handling as the center tap.
        if (!this.owner.busy) {
            this.owner.moveToNextPage();
            return;
        }
        androidx.lifecycle.t<Boolean> toggleLive = this.owner.toggleLive;
        Object obj = toggleLive.d();
        CommonUtil.checkNotNull(obj);
        // toggleLive must already hold a Boolean; an empty value fails checkNotNull.
        toggleLive.k(!((Boolean) obj).booleanValue());
        androidx.lifecycle.t<Boolean> toggleLive1 = this.owner.toggleLive;
        toggleLive1.l(CommonUtil.equalsNullable(toggleLive1.d(), Boolean.FALSE));
    }

    @Override
    public void onClickedPreviousPageArea() {
        if (!this.owner.busy) {
            this.owner.moveToPreviousPage();
            return;
        }
        androidx.lifecycle.t<Boolean> toggleLive = this.owner.toggleLive;
        Object obj = toggleLive.d();
        CommonUtil.checkNotNull(obj);
        toggleLive.k(!((Boolean) obj).booleanValue());
        androidx.lifecycle.t<Boolean> toggleLive1 = this.owner.toggleLive;
        toggleLive1.l(CommonUtil.equalsNullable(toggleLive1.d(), Boolean.FALSE));
    }

    @Override
    public void onClickedCenter() {
        androidx.lifecycle.t<Boolean> toggleLive = this.owner.toggleLive;
        Object obj = toggleLive.d();
        CommonUtil.checkNotNull(obj);
        toggleLive.k(!((Boolean) obj).booleanValue());
        androidx.lifecycle.t<Boolean> toggleLive1 = this.owner.toggleLive;
        toggleLive1.l(CommonUtil.equalsNullable(toggleLive1.d(), Boolean.FALSE));
    }
}

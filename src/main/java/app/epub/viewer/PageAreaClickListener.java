/*
 * Routes taps on the reader's page areas to an EpubViewModel. When busy is false, a side tap turns
 * the page in its direction and nothing else. When busy, or on any center tap, nightModeFlag is
 * negated instead. The flag must already hold a non-null Boolean for checkNotNull to pass.
 */
package app.epub.viewer;

import app.db.CommonUtil;
import app.listeners.PageTurnController;

public final class PageAreaClickListener implements PageTurnController.PageTapListener {
    public final EpubViewModel owner;

    public PageAreaClickListener(EpubViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onClickedNextPageArea() {
        if (!this.owner.busy) {
            this.owner.moveToNextPage();
            return;
        }
        androidx.lifecycle.MutableLiveData<Boolean> toggleLive = this.owner.nightModeFlag;
        Object obj = toggleLive.getValue();
        CommonUtil.checkNotNull(obj);
        // postValue queues the negation for the main thread, while setValue below applies it at
        // once. On the main thread getValue still returns the old value there, so flag true gives
        // setValue(false) now and the posted false later; the flag ends false.
        toggleLive.postValue(!((Boolean) obj).booleanValue());
        androidx.lifecycle.MutableLiveData<Boolean> toggleLive1 = this.owner.nightModeFlag;
        toggleLive1.setValue(CommonUtil.equalsNullable(toggleLive1.getValue(), Boolean.FALSE));
    }

    @Override
    public void onClickedPreviousPageArea() {
        if (!this.owner.busy) {
            this.owner.moveToPreviousPage();
            return;
        }
        androidx.lifecycle.MutableLiveData<Boolean> toggleLive = this.owner.nightModeFlag;
        Object obj = toggleLive.getValue();
        CommonUtil.checkNotNull(obj);
        // Same toggle sequence as the next-page area.
        toggleLive.postValue(!((Boolean) obj).booleanValue());
        androidx.lifecycle.MutableLiveData<Boolean> toggleLive1 = this.owner.nightModeFlag;
        toggleLive1.setValue(CommonUtil.equalsNullable(toggleLive1.getValue(), Boolean.FALSE));
    }

    @Override
    public void onClickedCenter() {
        // The center tap toggles whether or not the model is busy.
        androidx.lifecycle.MutableLiveData<Boolean> toggleLive = this.owner.nightModeFlag;
        Object obj = toggleLive.getValue();
        CommonUtil.checkNotNull(obj);
        toggleLive.postValue(!((Boolean) obj).booleanValue());
        androidx.lifecycle.MutableLiveData<Boolean> toggleLive1 = this.owner.nightModeFlag;
        toggleLive1.setValue(CommonUtil.equalsNullable(toggleLive1.getValue(), Boolean.FALSE));
    }
}

/*
 * Wraps a LiveData observer for SingleLiveEvent so a value is forwarded only while the event's
 * pending flag is set.
 */
package app.listeners;

import app.db.CommonUtil;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final Observer observer;
    public final SingleLiveEvent owner;

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.owner = singleLiveEvent;
        this.observer = observer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SingleLiveEvent singleLiveEvent = this.owner;
        Observer observer = this.observer;
        CommonUtil.checkParameterNotNull(singleLiveEvent, "this$0");
        CommonUtil.checkParameterNotNull(observer, "$observer");
        // compareAndSet clears the flag atomically, so when several wrapped observers see one
        // setValue only the first gets the value.
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }
}

package app.listeners;

import app.db.CommonUtil;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.t;

import java.util.concurrent.atomic.AtomicBoolean;

// Passes each set value on to observers only once.
public final class SingleLiveEvent<T> extends t<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override // androidx.lifecycle.t
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Each observer is wrapped, so it only sees values that are still pending.
        CommonUtil.checkParameterNotNull(owner, "owner");
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override // androidx.lifecycle.t
    public void k(T t) {
        // pending must be true before super.k, so the wrapper sees it when delivery happens.
        this.pending.set(true);
        super.k(t);
    }
}

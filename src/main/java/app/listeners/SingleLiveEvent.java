package app.listeners;

import app.db.CommonUtil;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

// Passes each set value on to observers only once.
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Each observer is wrapped, so it only sees values that are still pending.
        CommonUtil.checkParameterNotNull(owner, "owner");
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public void setValue(T t) {
        // pending must be true before super.setValue, so the wrapper sees it when delivery happens.
        this.pending.set(true);
        super.setValue(t);
    }
}

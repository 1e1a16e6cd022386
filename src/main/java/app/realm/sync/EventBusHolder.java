package app.realm.sync;

import app.events.EventLiveData;
import app.events.EventStream;
import app.events.SafeEventStream;
import app.model.DataType;

import io.realm.Realm;

public final class EventBusHolder {
    public static final EventBusHolder INSTANCE = null;
    public static final EventStream<DataType> bus;

    static {
        EventStream stream = new EventLiveData<>();
        // wrap the stream unless it already is a SafeEventStream
        bus = !(stream instanceof SafeEventStream) ? new SafeEventStream<>(stream) : stream;
    }

    /**
     * Any failure to get a Realm yields null instead of an exception, so every caller must check
     * for null.
     */
    public static final Realm getRealmOrNull() {
        try {
            return Realm.A();
        } catch (Throwable unused) {
            return null;
        }
    }
}

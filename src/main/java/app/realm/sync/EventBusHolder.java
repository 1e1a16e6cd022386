/*
 * Holds a process-wide, serialized PublishSubject on which the sync listeners publish DataType
 * change events, plus a helper that returns the default Realm, or null if getting it throws.
 */
package app.realm.sync;

import app.model.DataType;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.realm.Realm;

public final class EventBusHolder {
    public static final EventBusHolder INSTANCE = null;
    public static final Subject<DataType> bus;

    static {
        Subject<DataType> stream = PublishSubject.create();
        // wrap the stream unless it already is serialized
        bus = stream.toSerialized();
    }

    public static final Realm getRealmOrNull() {
        try {
            return Realm.getDefaultInstance();
        } catch (Throwable unused) {
            return null;
        }
    }
}

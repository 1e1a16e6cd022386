package app.realm;

import com.evdator.ebook.db.data.Device;

import java.util.List;

import app.realm.sync.EventBusHolder;
import io.realm.Realm;

/**
 * The user's registered devices as the device list screen keeps them: read from and written to
 * Realm.
 */
public final class SessionCache {

    /** Every stored device, live; null when no Realm is available. */
    public final List<Device> getSession() {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return null;
        }
        return realm.where(Device.class).findAll();
    }

    /** An unmanaged copy of the stored device with this name; null when none or no Realm. */
    public final Device getDevice(String deviceName) {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return null;
        }
        try {
            Device device = realm.where(Device.class).equalTo("deviceName", deviceName).findFirst();
            return device == null ? null : realm.copyFromRealm(device);
        } finally {
            realm.close();
        }
    }

    /** Replaces the stored devices with the given list in one transaction. */
    public final void saveDevices(List<Device> devices) {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> {
                r.delete(Device.class);
                r.insertOrUpdate(devices);
            });
        } finally {
            realm.close();
        }
    }
}

// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.Device: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_DeviceRealmProxyInterface {
    String realmGet$deviceId();
    String realmGet$deviceName();
    String realmGet$deviceOS();
    String realmGet$deviceRegDate();
    String realmGet$userCode();
    void realmSet$deviceId(String deviceId);
    void realmSet$deviceName(String deviceName);
    void realmSet$deviceOS(String deviceOS);
    void realmSet$deviceRegDate(String deviceRegDate);
    void realmSet$userCode(String userCode);
}

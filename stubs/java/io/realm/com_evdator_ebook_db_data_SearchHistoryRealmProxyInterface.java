// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.SearchHistory: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_SearchHistoryRealmProxyInterface {
    Date realmGet$date();
    String realmGet$pk();
    String realmGet$title();
    int realmGet$type();
    void realmSet$date(Date date);
    void realmSet$pk(String pk);
    void realmSet$title(String title);
    void realmSet$type(int type);
}

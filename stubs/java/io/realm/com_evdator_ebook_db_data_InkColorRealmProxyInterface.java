// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.InkColor: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_InkColorRealmProxyInterface {
    int realmGet$color();
    int realmGet$order();
    void realmSet$color(int color);
    void realmSet$order(int order);
}

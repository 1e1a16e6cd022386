// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.CategorySelect: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_CategorySelectRealmProxyInterface {
    String realmGet$code();
    String realmGet$type();
    void realmSet$code(String str);
    void realmSet$type(String str);
}

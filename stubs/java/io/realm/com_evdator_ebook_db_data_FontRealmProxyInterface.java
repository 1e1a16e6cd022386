// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.Font: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_FontRealmProxyInterface {
    String realmGet$fontFamily();
    String realmGet$fontName();
    int realmGet$fontPosType();
    String realmGet$path();
    String realmGet$url();
    void realmSet$fontFamily(String fontFamily);
    void realmSet$fontName(String fontName);
    void realmSet$fontPosType(int fontPosType);
    void realmSet$path(String path);
    void realmSet$url(String url);
}

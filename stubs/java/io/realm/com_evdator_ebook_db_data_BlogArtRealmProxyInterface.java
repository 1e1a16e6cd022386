// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.BlogArt: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_BlogArtRealmProxyInterface {
    String realmGet$banner();
    String realmGet$blogType();
    String realmGet$content();
    String realmGet$date();
    String realmGet$end();
    Integer realmGet$no();
    String realmGet$pk();
    Integer realmGet$readStatus();
    String realmGet$start();
    String realmGet$title();
    String realmGet$type();
    String realmGet$userid();
    void realmSet$banner(String str);
    void realmSet$blogType(String str);
    void realmSet$content(String str);
    void realmSet$date(String str);
    void realmSet$end(String str);
    void realmSet$no(Integer num);
    void realmSet$pk(String str);
    void realmSet$readStatus(Integer num);
    void realmSet$start(String str);
    void realmSet$title(String str);
    void realmSet$type(String str);
    void realmSet$userid(String str);
}

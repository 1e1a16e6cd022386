// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.Comment: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_CommentRealmProxyInterface {
    String realmGet$code();
    String realmGet$comment();
    String realmGet$regdate();
    String realmGet$type();
    String realmGet$userid();
    void realmSet$code(String code);
    void realmSet$comment(String comment);
    void realmSet$regdate(String regdate);
    void realmSet$type(String type);
    void realmSet$userid(String userid);
}

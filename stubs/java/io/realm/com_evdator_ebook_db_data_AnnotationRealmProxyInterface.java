// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.Annotation: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_AnnotationRealmProxyInterface {
    String realmGet$annotationId();
    String realmGet$bookCode();
    String realmGet$btrData();
    int realmGet$chapter();
    String realmGet$chaptertitle();
    String realmGet$color();
    String realmGet$end();
    int realmGet$fileno();
    String realmGet$freewrite();
    String realmGet$lastSyncDate();
    String realmGet$memo();
    String realmGet$noteCode();
    int realmGet$page();
    int realmGet$percent();
    String realmGet$pk();
    String realmGet$regDate();
    int realmGet$seq();
    String realmGet$start();
    String realmGet$status();
    String realmGet$text();
    int realmGet$type();
    String realmGet$updateDate();
    int realmGet$ver();
    void realmSet$annotationId(String str);
    void realmSet$bookCode(String str);
    void realmSet$btrData(String str);
    void realmSet$chapter(int i);
    void realmSet$chaptertitle(String str);
    void realmSet$color(String str);
    void realmSet$end(String str);
    void realmSet$fileno(int i);
    void realmSet$freewrite(String str);
    void realmSet$lastSyncDate(String str);
    void realmSet$memo(String str);
    void realmSet$noteCode(String str);
    void realmSet$page(int i);
    void realmSet$percent(int i);
    void realmSet$pk(String str);
    void realmSet$regDate(String str);
    void realmSet$seq(int i);
    void realmSet$start(String str);
    void realmSet$status(String str);
    void realmSet$text(String str);
    void realmSet$type(int i);
    void realmSet$updateDate(String str);
    void realmSet$ver(int i);
}

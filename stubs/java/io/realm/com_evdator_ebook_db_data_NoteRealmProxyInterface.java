// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.Note: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_NoteRealmProxyInterface {
    String realmGet$bookcode();
    int realmGet$chapter();
    String realmGet$chaptertitle();
    String realmGet$code();
    String realmGet$color();
    String realmGet$date();
    String realmGet$end();
    int realmGet$fileno();
    String realmGet$freewrite();
    String realmGet$id();
    String realmGet$memo();
    int realmGet$page();
    String realmGet$pdfink();
    int realmGet$percent();
    int realmGet$seq();
    String realmGet$start();
    String realmGet$status();
    String realmGet$text();
    int realmGet$type();
    int realmGet$ver();
    void realmSet$bookcode(String bookcode);
    void realmSet$chapter(int chapter);
    void realmSet$chaptertitle(String chaptertitle);
    void realmSet$code(String code);
    void realmSet$color(String color);
    void realmSet$date(String date);
    void realmSet$end(String end);
    void realmSet$fileno(int fileno);
    void realmSet$freewrite(String freewrite);
    void realmSet$id(String id);
    void realmSet$memo(String memo);
    void realmSet$page(int page);
    void realmSet$pdfink(String pdfink);
    void realmSet$percent(int percent);
    void realmSet$seq(int seq);
    void realmSet$start(String start);
    void realmSet$status(String status);
    void realmSet$text(String text);
    void realmSet$type(int type);
    void realmSet$ver(int ver);
}

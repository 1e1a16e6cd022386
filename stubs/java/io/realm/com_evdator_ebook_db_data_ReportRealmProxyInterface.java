// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.Report: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_ReportRealmProxyInterface {
    ReadBook realmGet$book();
    String realmGet$code();
    Integer realmGet$commentlike();
    RealmList realmGet$comments();
    String realmGet$content();
    Integer realmGet$dislike();
    Integer realmGet$finishRead();
    String realmGet$finishReadDate();
    String realmGet$isopen();
    String realmGet$isrestrict();
    Integer realmGet$mycount();
    String realmGet$preview();
    String realmGet$regdate();
    Integer realmGet$reportlike();
    String realmGet$title();
    Integer realmGet$total();
    String realmGet$type();
    String realmGet$userid();
    void realmSet$book(ReadBook book);
    void realmSet$code(String code);
    void realmSet$commentlike(Integer commentlike);
    void realmSet$comments(RealmList comments);
    void realmSet$content(String content);
    void realmSet$dislike(Integer dislike);
    void realmSet$finishRead(Integer finishRead);
    void realmSet$finishReadDate(String finishReadDate);
    void realmSet$isopen(String isopen);
    void realmSet$isrestrict(String isrestrict);
    void realmSet$mycount(Integer mycount);
    void realmSet$preview(String preview);
    void realmSet$regdate(String regdate);
    void realmSet$reportlike(Integer reportlike);
    void realmSet$title(String title);
    void realmSet$total(Integer total);
    void realmSet$type(String type);
    void realmSet$userid(String userid);
}

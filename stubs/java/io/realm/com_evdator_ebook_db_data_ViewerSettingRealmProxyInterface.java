// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.ViewerSetting: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_ViewerSettingRealmProxyInterface {
    String realmGet$bookcode();
    String realmGet$brightness();
    String realmGet$contrast();
    String realmGet$ebookId();
    String realmGet$fontFamily();
    String realmGet$fontSize();
    String realmGet$keepBookStyle();
    String realmGet$lineHeight();
    String realmGet$paragraphIndent();
    String realmGet$paragraphMargin();
    String realmGet$textAlign();
    String realmGet$textMargin();
    String realmGet$theme();
    void realmSet$bookcode(String bookcode);
    void realmSet$brightness(String brightness);
    void realmSet$contrast(String contrast);
    void realmSet$ebookId(String ebookId);
    void realmSet$fontFamily(String fontFamily);
    void realmSet$fontSize(String fontSize);
    void realmSet$keepBookStyle(String keepBookStyle);
    void realmSet$lineHeight(String lineHeight);
    void realmSet$paragraphIndent(String paragraphIndent);
    void realmSet$paragraphMargin(String paragraphMargin);
    void realmSet$textAlign(String textAlign);
    void realmSet$textMargin(String textMargin);
    void realmSet$theme(String theme);
}

/*
 * Stores one set of reader display choices as text: theme, font family and size, line height,
 * margins, indent, alignment, brightness, contrast and whether to keep the book's own style. Rows
 * are keyed by bookcode, so Realm keeps at most one row per book code. ebookId is a separate text
 * field and is not part of the key. The public getters and setters forward to realmGet$ and
 * realmSet$, so a Realm proxy can take over reads and writes.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_ViewerSettingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 *
 * 뷰어설정한 사항을 저장
 */
public class ViewerSetting extends RealmObject implements com_evdator_ebook_db_data_ViewerSettingRealmProxyInterface {
    /**
     * Not part of the key, so two settings with the same ebookId but different bookcode values are
     * stored as separate rows.
     */
    private String ebookId;

    //테마
    private String theme;

    //글자 크기
    private String fontSize;

    //keep the book's own style
    private String keepBookStyle;

    //세로 여백
    private String lineHeight;

    //세로 여백
    private String textMargin;

    // 좌우여백
    private String paragraphMargin;

    // 문단첫줄들여쓰기
    private String paragraphIndent;

    // 글자정렬
    private String textAlign;

    //글꼴 family
    private String fontFamily;

    //밝기
    private String brightness;

    //배경대비
    private String contrast;

    //설정한 텍스트 모드 book code
    @PrimaryKey
    private String bookcode;

    /**
     * All thirteen fields start as "", so a fresh object holds no nulls. That "" is the same value
     * as an empty string set on purpose, so the two cannot be told apart.
     */
    public ViewerSetting() {
        // A proxy is bound to its object context before the default setters below run on it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults are set in a different order from the field declarations; the order has
        // no effect, because each setter touches only its own field.
        realmSet$theme("");
        realmSet$keepBookStyle("");
        realmSet$fontSize("");
        realmSet$lineHeight("");
        realmSet$textMargin("");
        realmSet$paragraphMargin("");
        realmSet$paragraphIndent("");
        realmSet$textAlign("");
        realmSet$fontFamily("");
        realmSet$brightness("");
        realmSet$contrast("");
        realmSet$ebookId("");
        // The key starts as "", so it must be set to a real book code before a second new setting
        // is stored under the same key.
        realmSet$bookcode("");
    }

    /**
     * Each final getter returns its realmGet$ counterpart, so a proxy supplies the stored value.
     */
    public final String getBookcode() {
        return realmGet$bookcode();
    }

    public final String getBrightness() {
        return realmGet$brightness();
    }

    public final String getContrast() {
        return realmGet$contrast();
    }

    public final String getEbookId() {
        return realmGet$ebookId();
    }

    public final String getFontFamily() {
        return realmGet$fontFamily();
    }

    /**
     * The size is text, not a number; a fresh object returns "", which any numeric use has to
     * handle.
     */
    public final String getFontSize() {
        return realmGet$fontSize();
    }

    /**
     * Held as text rather than a boolean and starts as "", so it has no true or false value until
     * a setter stores one.
     */
    public final String getKeepBookStyle() {
        return realmGet$keepBookStyle();
    }

    public final String getLineHeight() {
        return realmGet$lineHeight();
    }

    public final String getParagraphIndent() {
        return realmGet$paragraphIndent();
    }

    public final String getParagraphMargin() {
        return realmGet$paragraphMargin();
    }

    public final String getTextAlign() {
        return realmGet$textAlign();
    }

    public final String getTextMargin() {
        return realmGet$textMargin();
    }

    public final String getTheme() {
        return realmGet$theme();
    }

    /**
     * Each final setter passes its value to realmSet$ unchanged, with no check on format or range.
     */
    public final void setBookcode(String bookcode) {
        realmSet$bookcode(bookcode);
    }

    public final void setBrightness(String brightness) {
        realmSet$brightness(brightness);
    }

    public final void setContrast(String contrast) {
        realmSet$contrast(contrast);
    }

    public final void setEbookId(String ebookId) {
        realmSet$ebookId(ebookId);
    }

    public final void setFontFamily(String fontFamily) {
        realmSet$fontFamily(fontFamily);
    }

    public final void setFontSize(String fontSize) {
        realmSet$fontSize(fontSize);
    }

    public final void setKeepBookStyle(String keepBookStyle) {
        realmSet$keepBookStyle(keepBookStyle);
    }

    public final void setLineHeight(String lineHeight) {
        realmSet$lineHeight(lineHeight);
    }

    public final void setParagraphIndent(String paragraphIndent) {
        realmSet$paragraphIndent(paragraphIndent);
    }

    public final void setParagraphMargin(String paragraphMargin) {
        realmSet$paragraphMargin(paragraphMargin);
    }

    public final void setTextAlign(String textAlign) {
        realmSet$textAlign(textAlign);
    }

    public final void setTextMargin(String textMargin) {
        realmSet$textMargin(textMargin);
    }

    public final void setTheme(String theme) {
        realmSet$theme(theme);
    }

    /**
     * On a plain object, each realmGet$ method returns its field directly.
     */
    public String realmGet$bookcode() {
        return this.bookcode;
    }

    public String realmGet$brightness() {
        return this.brightness;
    }

    public String realmGet$contrast() {
        return this.contrast;
    }

    public String realmGet$ebookId() {
        return this.ebookId;
    }

    public String realmGet$fontFamily() {
        return this.fontFamily;
    }

    public String realmGet$fontSize() {
        return this.fontSize;
    }

    public String realmGet$keepBookStyle() {
        return this.keepBookStyle;
    }

    public String realmGet$lineHeight() {
        return this.lineHeight;
    }

    public String realmGet$paragraphIndent() {
        return this.paragraphIndent;
    }

    public String realmGet$paragraphMargin() {
        return this.paragraphMargin;
    }

    public String realmGet$textAlign() {
        return this.textAlign;
    }

    public String realmGet$textMargin() {
        return this.textMargin;
    }

    public String realmGet$theme() {
        return this.theme;
    }

    /**
     * Assigning a new bookcode changes the primary key value held by this object.
     */
    public void realmSet$bookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public void realmSet$brightness(String brightness) {
        this.brightness = brightness;
    }

    public void realmSet$contrast(String contrast) {
        this.contrast = contrast;
    }

    public void realmSet$ebookId(String ebookId) {
        this.ebookId = ebookId;
    }

    public void realmSet$fontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void realmSet$fontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void realmSet$keepBookStyle(String keepBookStyle) {
        this.keepBookStyle = keepBookStyle;
    }

    public void realmSet$lineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void realmSet$paragraphIndent(String paragraphIndent) {
        this.paragraphIndent = paragraphIndent;
    }

    public void realmSet$paragraphMargin(String paragraphMargin) {
        this.paragraphMargin = paragraphMargin;
    }

    public void realmSet$textAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void realmSet$textMargin(String textMargin) {
        this.textMargin = textMargin;
    }

    /**
     * Like every other realmSet$ method here, it stores the value exactly as given, null included.
     */
    public void realmSet$theme(String theme) {
        this.theme = theme;
    }

}

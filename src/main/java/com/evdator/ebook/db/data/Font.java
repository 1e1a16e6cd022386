/*
 * Realm model for a font entry with display name, family, source url, local path and an int
 * position type, plus a selection flag and a progress value. Family, name, url, path and position
 * type go through the realmGet$/realmSet$ pair of the proxy interface, and the string setters
 * first call CommonUtil.checkParameterNotNull. currentSelected and progress, by contrast, are read
 * and written on the fields directly, with no realmGet$/realmSet$ pair.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_FontRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import app.db.CommonUtil;

public class Font extends RealmObject implements com_evdator_ebook_db_data_FontRealmProxyInterface {
    /**
     * Injects the proxy context before writing defaults. The four string fields start empty, while
     * by Java field defaults fontPosType starts at 0, currentSelected at false and progress at
     * null.
     */
    public Font() {
        // Managed Realm proxies initialise their state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$fontName("");
        realmSet$fontFamily("");
        realmSet$url("");
        realmSet$path("");
    }

    private String fontName;
    /**
     * fontFamily, not fontName, is the primary key, so two fonts with the same family cannot both
     * be stored even if their names differ.
     */
    @PrimaryKey
    private String fontFamily;
    private String url;
    private String path;
    private int fontPosType;
    private boolean currentSelected;

    /**
     * Boxed so it can hold null, which stays its value until setProgress is called; callers
     * unboxing it must allow for that.
     */
    private Integer progress;

    /**
     * Returns the field itself instead of going through a realmGet$ accessor, as do
     * isSelected-style flags elsewhere in these models.
     */
    public final boolean getCurrentSelected() {
        return currentSelected;
    }

    public final String getFontFamily() {
        return realmGet$fontFamily();
    }

    public final String getFontName() {
        return realmGet$fontName();
    }

    public final int getFontPosType() {
        return realmGet$fontPosType();
    }

    public final String getPath() {
        return realmGet$path();
    }

    public final Integer getProgress() { return progress; }

    public final String getUrl() {
        return realmGet$url();
    }

    public final void setCurrentSelected(boolean currentSelected) {
        this.currentSelected = currentSelected;
    }

    public final void setFontFamily(String fontFamily) {
        CommonUtil.checkParameterNotNull(fontFamily, "<set-?>");
        realmSet$fontFamily(fontFamily);
    }

    public final void setFontName(String fontName) {
        CommonUtil.checkParameterNotNull(fontName, "<set-?>");
        realmSet$fontName(fontName);
    }

    /**
     * Takes a primitive int, so unlike the string setters it needs no null check before realmSet$.
     */
    public final void setFontPosType(int fontPosType) {
        realmSet$fontPosType(fontPosType);
    }

    public final void setPath(String path) {
        CommonUtil.checkParameterNotNull(path, "<set-?>");
        realmSet$path(path);
    }

    public final void setProgress(Integer progress) {
        this.progress = progress;
    }

    public final void setUrl(String url) {
        CommonUtil.checkParameterNotNull(url, "<set-?>");
        realmSet$url(url);
    }

    @Override
    public String realmGet$fontFamily() {
        return this.fontFamily;
    }

    @Override
    public String realmGet$fontName() {
        return this.fontName;
    }

    @Override
    public int realmGet$fontPosType() {
        return this.fontPosType;
    }

    @Override
    public String realmGet$path() {
        return this.path;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$fontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    @Override
    public void realmSet$fontName(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public void realmSet$fontPosType(int fontPosType) {
        this.fontPosType = fontPosType;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}

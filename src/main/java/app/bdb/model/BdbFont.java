/*
 * Holds one font entry as a mutable value object: four strings (name, family, url, path), an int
 * fontPosType, a selection flag and a nullable Integer progress. Construction and the four string
 * setters reject a null string through Intrinsics.checkNotNullParameter. The no-argument
 * constructor reaches the seven-argument one through the mask-taking constructor. equals, hashCode
 * and toString all cover the same seven fields, so instances with matching values compare equal
 * and hash alike.
 */
package app.bdb.model;

import kotlin.jvm.internal.Intrinsics;

public final class BdbFont {

    public String fontName;
    public String fontFamily;
    public String url;
    public String path;
    public boolean currentSelected;
    /**
     * Only nullable field; equals matches two nulls, and hashCode adds 0 for a null.
     */
    public Integer progress;

    /**
     * Every String argument goes through Intrinsics.checkNotNullParameter before any field is assigned. fontPosType,
     * currentSelected and progress are stored as given, and progress may be null.
     */
    public BdbFont(String fontName, int fontPosType, String fontFamily, String url, String path, boolean currentSelected, Integer progress) {
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        this.fontName = fontName;
        this.fontPosType = fontPosType;
        this.fontFamily = fontFamily;
        this.url = url;
        this.path = path;
        this.currentSelected = currentSelected;
        this.progress = progress;
    }

    public BdbFont() {
        // 127 sets bits 1 through 0x40, so every argument takes its default. The result is empty
        // strings, fontPosType 0, currentSelected false and a null progress.
        this(null, 0, null, null, null, false, null, 127);
    }

    // Each set bit of defaultMask selects the default for its argument; a clear bit keeps the given argument.
    public BdbFont(String fontName, int fontPosType, String fontFamily, String url, String path, boolean currentSelected, Integer progress, int defaultMask) {
        // Each flag is tested on its own. For example, mask 0x21 replaces fontName with "" and
        // currentSelected with false and keeps the other five arguments. The resolved values then
        // pass through the seven-argument constructor, so its null checks see the substituted
        // defaults.
        this((defaultMask & 1) != 0 ? "" : fontName, (defaultMask & 2) != 0 ? 0 : fontPosType,
                (defaultMask & 4) != 0 ? "" : fontFamily, (defaultMask & 8) != 0 ? "" : url,
                (defaultMask & 0x10) != 0 ? "" : path, (defaultMask & 0x20) == 0 ? currentSelected : false,
                (defaultMask & 0x40) != 0 ? null : progress);
    }

    public int hashCode() {
        // Folds the fields with the multiply-by-31 scheme in the same order equals uses: fontName,
        // fontPosType, fontFamily, url, path, currentSelected as 1 or 0, then progress or 0. Equal
        // objects therefore get equal hashes, and int overflow simply wraps.
        int hashCode = (((this.fontName.hashCode() * 31) + this.fontPosType) * 31) + this.fontFamily.hashCode();
        hashCode = (((hashCode * 31) + this.url.hashCode()) * 31) + this.path.hashCode();
        hashCode = (((hashCode * 31) + (this.currentSelected ? 1 : 0)) * 31) + (this.progress == null ? 0 : this.progress.hashCode());
        return hashCode;
    }

    /**
     * Returns false at the first mismatch; strings and progress go through the null-safe
     * Intrinsics.areEqual, primitives through ==. A null or a non-BdbFont argument fails the
     * instanceof test and is never equal.
     */
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (!(anotherObject instanceof BdbFont)) {
            return false;
        }
        BdbFont tmp = (BdbFont) anotherObject;
        if (!Intrinsics.areEqual(this.fontName, tmp.fontName)) {
            return false;
        }
        if (this.fontPosType != tmp.fontPosType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontFamily, tmp.fontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, tmp.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, tmp.path)) {
            return false;
        }
        if (this.currentSelected != tmp.currentSelected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progress, tmp.progress)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "BDBFont(fontName=" + this.fontName + ", fontPosType=" + this.fontPosType + ", fontFamily=" + this.fontFamily + ", url=" + this.url + ", path=" + this.path + ", currentSelected=" + this.currentSelected + ", progress=" + this.progress + ')';
    }

    /**
     * fontName, fontFamily, url and path each have a setter that rejects null as the constructor
     * does; the name "<set-?>" is what a failure reports. currentSelected, progress and
     * fontPosType have no setter and are changed through their public fields.
     */
    public final void setFontName(String fontName) {
        Intrinsics.checkNotNullParameter(fontName, "<set-?>");
        this.fontName = fontName;
    }

    /**
     * Stored exactly as given, with no range check; it defaults to 0 and is compared with ==.
     */
    public int fontPosType;
    public final void setFontFamily(String fontFamily) {
        Intrinsics.checkNotNullParameter(fontFamily, "<set-?>");
        this.fontFamily = fontFamily;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }
}

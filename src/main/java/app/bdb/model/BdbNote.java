/*
 * Holds one note as a mutable record of twenty-four public fields: fifteen strings, seven ints and
 * two booleans. The mask-taking constructor substitutes a default for each argument whose bit is
 * set, then rejects null for five of the strings. The no-argument constructor sets every bit.
 * equals and hashCode cover all twenty-four fields in declaration order, so equal notes always
 * hash alike.
 */
package app.bdb.model;

import kotlin.jvm.internal.Intrinsics;

public final class BdbNote {

    /**
     * code and id get no null check and no setter. They default to "" when their mask bits 1 and 2
     * are set, but a null passed with a clear bit is stored.
     */
    public String code;
    public String id;
    public int type;
    /**
     * One of the five strings kept non-null by the constructor and its setter; hashCode calls
     * hashCode on it directly.
     */
    public String bookcode;
    /**
     * Defaults to "I" under mask bit 16, unlike the other strings that default to "". It is not
     * null-checked, so a null passed with that bit clear is kept.
     */
    public String status;
    public int seq;
    public int ver;
    public int fileno;
    public int chapter;
    public String chaptertitle;
    public String start;
    public String end;
    public String text;
    public String memo;
    /**
     * Defaults to the literal "#ff00ff" under mask bit 16384; it is not null-checked.
     */
    public String color;
    public String freewrite;
    public int page;
    public int percent;
    public String date;
    public String pdfink;
    public boolean isPinned;
    public String epubJsCfi;
    public boolean isSynced;
    public String chapterSubTitle;

    /**
     * Only these four fields have setters. Each setter sends the value through Intrinsics.checkNotNullParameter, as the
     * constructor does for the same fields.
     */
    public final void setChapterTitle(String chaptertitle) {
        Intrinsics.checkNotNullParameter(chaptertitle, "<set-?>");
        this.chaptertitle = chaptertitle;
    }

    public final void setBookcode(String bookcode) {
        Intrinsics.checkNotNullParameter(bookcode, "<set-?>");
        this.bookcode = bookcode;
    }

    public final void setEpubJsCfi(String epubJsCfi) {
        Intrinsics.checkNotNullParameter(epubJsCfi, "<set-?>");
        this.epubJsCfi = epubJsCfi;
    }

    public final void setChapterSubTitle(String chapterSubTitle) {
        Intrinsics.checkNotNullParameter(chapterSubTitle, "<set-?>");
        this.chapterSubTitle = chapterSubTitle;
    }

    public BdbNote() {
        // 16777215 is 2^24 - 1, so all twenty-four bits from 1 through 8388608 are set and every
        // null or zero passed here is replaced. Strings become "", except status "I" and color
        // "#ff00ff". Ints become 0 and flags false. Since substitution happens before the null
        // checks, none of the checks fires.
        this((String)null, (String)null, 0, (String)null, (String)null, 0, 0, 0, 0, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 0, 0, (String)null, (String)null, false, (String)null, false, (String)null, 16777215);
    }

    // Each set bit of defaultMask replaces its argument with the default value.
    public BdbNote(String code, String id, int type, String bookcode, String status, int seq, int ver, int fileno, int chapter, String chaptertitle, String start, String end, String text, String memo, String color, String freewrite, int page, int percent, String date, String pdfink, boolean isPinned, String epubJsCfi, boolean isSynced, String chapterSubTitle, int defaultMask) {
        // Bit 2^n belongs to the parameter at index n, counting from 0 in declaration order. For
        // example, mask 16 | 16384 = 16400 keeps every argument except status and color, which
        // take their defaults.
        if ((defaultMask & 1) != 0) {
            code = "";
        }

        if ((defaultMask & 2) != 0) {
            id = "";
        }

        if ((defaultMask & 4) != 0) {
            type = 0;
        }

        if ((defaultMask & 8) != 0) {
            bookcode = "";
        }

        if ((defaultMask & 16) != 0) {
            status = "I";
        }

        if ((defaultMask & 32) != 0) {
            seq = 0;
        }

        if ((defaultMask & 64) != 0) {
            ver = 0;
        }

        if ((defaultMask & 128) != 0) {
            fileno = 0;
        }

        if ((defaultMask & 256) != 0) {
            chapter = 0;
        }

        if ((defaultMask & 512) != 0) {
            chaptertitle = "";
        }

        if ((defaultMask & 1024) != 0) {
            start = "";
        }

        if ((defaultMask & 2048) != 0) {
            end = "";
        }

        if ((defaultMask & 4096) != 0) {
            text = "";
        }

        if ((defaultMask & 8192) != 0) {
            memo = "";
        }

        if ((defaultMask & 16384) != 0) {
            color = "#ff00ff";
        }

        if ((defaultMask & 32768) != 0) {
            freewrite = "";
        }

        if ((defaultMask & 65536) != 0) {
            page = 0;
        }

        if ((defaultMask & 131072) != 0) {
            percent = 0;
        }

        if ((defaultMask & 262144) != 0) {
            date = "";
        }

        if ((defaultMask & 524288) != 0) {
            pdfink = "";
        }

        if ((defaultMask & 1048576) != 0) {
            isPinned = false;
        }

        if ((defaultMask & 2097152) != 0) {
            epubJsCfi = "";
        }

        if ((defaultMask & 4194304) != 0) {
            isSynced = false;
        }

        if ((defaultMask & 8388608) != 0) {
            chapterSubTitle = "";
        }

        // These checks run after defaults are substituted. A null argument whose bit is set
        // therefore reaches Intrinsics.checkNotNullParameter as its default value.
        Intrinsics.checkNotNullParameter(bookcode, "bookcode");
        Intrinsics.checkNotNullParameter(chaptertitle, "chaptertitle");
        Intrinsics.checkNotNullParameter(pdfink, "pdfink");
        Intrinsics.checkNotNullParameter(epubJsCfi, "epubJsCfi");
        Intrinsics.checkNotNullParameter(chapterSubTitle, "chapterSubTitle");
        // After substitution and the five checks, values are assigned unchanged; ints and flags
        // such as page, percent and isPinned get no further validation.
        this.code = code;
        this.id = id;
        this.type = type;
        this.bookcode = bookcode;
        this.status = status;
        this.seq = seq;
        this.ver = ver;
        this.fileno = fileno;
        this.chapter = chapter;
        this.chaptertitle = chaptertitle;
        this.start = start;
        this.end = end;
        this.text = text;
        this.memo = memo;
        this.color = color;
        this.freewrite = freewrite;
        this.page = page;
        this.percent = percent;
        this.date = date;
        this.pdfink = pdfink;
        this.isPinned = isPinned;
        this.epubJsCfi = epubJsCfi;
        this.isSynced = isSynced;
        this.chapterSubTitle = chapterSubTitle;
    }

    /**
     * Each step is previous * 31 plus the next field's hash, with booleans adding 1 or 0 and int
     * overflow wrapping. Because the order and the field set match equals, two equal notes produce
     * the same value.
     */
    public int hashCode() {
        // bookcode, chaptertitle, pdfink, epubJsCfi and chapterSubTitle are the five fields passed
        // to Intrinsics.checkNotNullParameter above, and they are hashed without a null check. Every other reference field
        // adds 0 when null.
        return (((((((((((((((((((((((this.code == null ? 0 : this.code.hashCode()) * 31 + (this.id == null ? 0 : this.id.hashCode())) * 31 + this.type) * 31 + this.bookcode.hashCode()) * 31 + (this.status == null ? 0 : this.status.hashCode())) * 31 + this.seq) * 31 + this.ver) * 31 + this.fileno) * 31 + this.chapter) * 31 + this.chaptertitle.hashCode()) * 31 + (this.start == null ? 0 : this.start.hashCode())) * 31 + (this.end == null ? 0 : this.end.hashCode())) * 31 + (this.text == null ? 0 : this.text.hashCode())) * 31 + (this.memo == null ? 0 : this.memo.hashCode())) * 31 + (this.color == null ? 0 : this.color.hashCode())) * 31 + (this.freewrite == null ? 0 : this.freewrite.hashCode())) * 31 + this.page) * 31 + this.percent) * 31 + (this.date == null ? 0 : this.date.hashCode())) * 31 + this.pdfink.hashCode()) * 31 + (this.isPinned ? 1 : 0)) * 31 + this.epubJsCfi.hashCode()) * 31 + (this.isSynced ? 1 : 0)) * 31 + this.chapterSubTitle.hashCode();
    }

    /**
     * The chained && stops at the first mismatch. Strings use Intrinsics.areEqual, so two nulls
     * match, while ints and booleans use ==. A null or a non-BdbNote argument fails instanceof and
     * yields false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BdbNote) {
                BdbNote note = (BdbNote)other;
                if (Intrinsics.areEqual(this.code, note.code) && Intrinsics.areEqual(this.id, note.id) && this.type == note.type && Intrinsics.areEqual(this.bookcode, note.bookcode) && Intrinsics.areEqual(this.status, note.status) && this.seq == note.seq && this.ver == note.ver && this.fileno == note.fileno && this.chapter == note.chapter && Intrinsics.areEqual(this.chaptertitle, note.chaptertitle) && Intrinsics.areEqual(this.start, note.start) && Intrinsics.areEqual(this.end, note.end) && Intrinsics.areEqual(this.text, note.text) && Intrinsics.areEqual(this.memo, note.memo) && Intrinsics.areEqual(this.color, note.color) && Intrinsics.areEqual(this.freewrite, note.freewrite) && this.page == note.page && this.percent == note.percent && Intrinsics.areEqual(this.date, note.date) && Intrinsics.areEqual(this.pdfink, note.pdfink) && this.isPinned == note.isPinned && Intrinsics.areEqual(this.epubJsCfi, note.epubJsCfi) && this.isSynced == note.isSynced && Intrinsics.areEqual(this.chapterSubTitle, note.chapterSubTitle)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Prints twenty of the fields; pdfink, isPinned, isSynced and chapterSubTitle are not
     * included, and bookcode and chaptertitle are wrapped in single quotes.
     */
    public String toString() {
        return "BDBNote(code=" + this.code + ", id=" + this.id + ", type=" + this.type + ", bookcode='" + this.bookcode + "', status=" + this.status + ", seq=" + this.seq + ", ver=" + this.ver + ", fileno=" + this.fileno + ", chapter=" + this.chapter + ", chaptertitle='" + this.chaptertitle + "', start=" + this.start + ", end=" + this.end + ", text=" + this.text + ", memo=" + this.memo + ", color=" + this.color + ", freewrite=" + this.freewrite + ", page=" + this.page + ", percent=" + this.percent + ", date=" + this.date + ", epubJsCfi=" + this.epubJsCfi + ')';
    }
}

/*
 * Records a book's last-read file number, position, percent and date, together with its code, seq
 * and download date, as a value compared field by field. Unlike BookInfo, seq and lastReadFile are
 * mutable, and both feed equals and hashCode, so changing either after the object is stored in a
 * hash-keyed set or map changes its hash. Only bookCode, lastReadPos and downloadDate go through
 * the not-null check; lastReadDate is stored as given.
 */
package app.readingtime;

import app.db.CommonUtil;
import util.HashUtil;

public final class LastReadBook {
    public final String bookCode;
    public final String downloadDate;
    public final int lastReadPercent;
    public int seq;
    public final String lastReadDate;
    public final String lastReadPos;
    public int lastReadFile;

    public LastReadBook(String bookCode, int seq, int lastReadPercent, int lastReadFile, String lastReadPos, String lastReadDate, String downloadDate) {
        CommonUtil.checkParameterNotNull((Object) bookCode, "bookCode");
        CommonUtil.checkParameterNotNull((Object) lastReadPos, "lastReadPos");
        CommonUtil.checkParameterNotNull((Object) downloadDate, "downloadDate");
        this.bookCode = bookCode;
        this.seq = seq;
        this.lastReadPercent = lastReadPercent;
        this.lastReadFile = lastReadFile;
        this.lastReadPos = lastReadPos;
        this.lastReadDate = lastReadDate;
        this.downloadDate = downloadDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LastReadBook)) {
            return false;
        }
        LastReadBook lastReadBook = (LastReadBook) other;
        // Compares all seven fields in constructor order, ints with == and Strings through
        // CommonUtil.equalsNullable.
        return CommonUtil.equalsNullable((Object) this.bookCode, (Object) lastReadBook.bookCode) && this.seq == lastReadBook.seq && this.lastReadPercent == lastReadBook.lastReadPercent && this.lastReadFile == lastReadBook.lastReadFile && CommonUtil.equalsNullable((Object) this.lastReadPos, (Object) lastReadBook.lastReadPos) && CommonUtil.equalsNullable((Object) this.lastReadDate, (Object) lastReadBook.lastReadDate) && CommonUtil.equalsNullable((Object) this.downloadDate, (Object) lastReadBook.downloadDate);
    }

    @Override
    public int hashCode() {
        // Example: with a bookCode hash of 1, seq 2, lastReadPercent 3 and lastReadFile 4, the
        // value is ((1 * 31 + 2) * 31 + 3) * 31 + 4 = 31810, and multiplying by 31 gives 986110
        // before the Strings are folded in.
        int i = (((this.bookCode.hashCode() * 31 + this.seq) * 31 + this.lastReadPercent) * 31 + this.lastReadFile) * 31;
        int a = HashUtil.combine(this.lastReadPos, i, 31);
        int a1 = HashUtil.combine(this.lastReadDate, a, 31);
        // downloadDate's hash is added last without a further multiply.
        return this.downloadDate.hashCode() + a1;
    }

    @Override
    public String toString() {
        return android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder("BDBLastReadBook(bookCode=").append(this.bookCode).append(", seq=").append(this.seq)
                .append(", lastReadPercent=").append(this.lastReadPercent).append(", lastReadFile=").append(this.lastReadFile).append(", lastReadPos=")
                .append(this.lastReadPos).append(", lastReadDate=").append(this.lastReadDate).append(", downloadDate=").append(this.downloadDate).append(')')
                .toString();
    }
}

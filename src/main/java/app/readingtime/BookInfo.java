/*
 * Carries one book's descriptive, storage and last-read sync fields as an immutable value that can
 * be passed between Android components as a Parcelable. writeToParcel writes the sixteen fields in
 * constructor order, and BookInfoCreator reads them back in that same order straight into the
 * constructor. These three sequences must stay aligned: a field added or moved in one must be
 * added or moved the same way in the other two. equals, hashCode and toString each cover all
 * sixteen fields.
 */
package app.readingtime;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.CommonUtil;
import util.HashUtil;


public final class BookInfo implements Parcelable {
    /**
     * Parcelable requires a public static CREATOR field, which the framework finds by reflection
     * to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new BookInfoCreator();
    public final String bookCode;
    public final String coverUrl;
    public final String drm;
    public final int drmVersion;
    public final String downloadDate;
    public final String publisher;
    public final String savePath;
    public final int seq;
    public final String subTitle;
    public final int syncLastReadFile;
    public final String syncLastReadDate;
    public final String syncLastReadPos;
    public final int syncLastReadPercent;
    public final String title;
    public final String tts;
    public final String writer;

    /**
     * Uses the raw Creator type, so createFromParcel and newArray are declared with Object return
     * types.
     */
    static final class BookInfoCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            CommonUtil.checkParameterNotNull((Object) parcel, "parcel");
            // Java evaluates arguments left to right, so each read takes the next value in the
            // order writeToParcel wrote it: six strings, the syncLastReadFile int, four strings,
            // two ints, one string, the drmVersion int, then downloadDate. Changing one readString
            // to readInt here would shift every later field.
            return new BookInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new BookInfo[i];
        }
    }

    /**
     * The twelve String parameters go through CommonUtil.checkParameterNotNull before any field is
     * set; the four int parameters need no check.
     */
    public BookInfo(String bookCode, String title, String writer, String publisher, String coverUrl, String subTitle, int syncLastReadFile, String syncLastReadPos, String syncLastReadDate, String drm, String savePath, int syncLastReadPercent, int seq, String tts, int drmVersion, String downloadDate) {
        CommonUtil.checkParameterNotNull((Object) bookCode, "bookCode");
        CommonUtil.checkParameterNotNull((Object) title, "title");
        CommonUtil.checkParameterNotNull((Object) writer, "writer");
        CommonUtil.checkParameterNotNull((Object) publisher, "publisher");
        CommonUtil.checkParameterNotNull((Object) coverUrl, "coverUrl");
        CommonUtil.checkParameterNotNull((Object) subTitle, "subTitle");
        CommonUtil.checkParameterNotNull((Object) syncLastReadPos, "syncLastReadPos");
        CommonUtil.checkParameterNotNull((Object) syncLastReadDate, "syncLastReadDate");
        CommonUtil.checkParameterNotNull((Object) drm, "drm");
        CommonUtil.checkParameterNotNull((Object) savePath, "savePath");
        CommonUtil.checkParameterNotNull((Object) tts, "tts");
        CommonUtil.checkParameterNotNull((Object) downloadDate, "downloadDate");
        this.bookCode = bookCode;
        this.title = title;
        this.writer = writer;
        this.publisher = publisher;
        this.coverUrl = coverUrl;
        this.subTitle = subTitle;
        this.syncLastReadFile = syncLastReadFile;
        this.syncLastReadPos = syncLastReadPos;
        this.syncLastReadDate = syncLastReadDate;
        this.drm = drm;
        this.savePath = savePath;
        this.syncLastReadPercent = syncLastReadPercent;
        this.seq = seq;
        this.tts = tts;
        this.drmVersion = drmVersion;
        this.downloadDate = downloadDate;
    }

    /**
     * 0 declares that the written parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false without a separate null
        // check.
        if (!(other instanceof BookInfo)) {
            return false;
        }
        BookInfo bookInfo = (BookInfo) other;
        // Every field takes part, Strings through CommonUtil.equalsNullable and ints through ==,
        // so two copies that differ only in syncLastReadPercent, for example, are unequal.
        return CommonUtil.equalsNullable((Object) this.bookCode, (Object) bookInfo.bookCode) && CommonUtil.equalsNullable((Object) this.title, (Object) bookInfo.title) && CommonUtil.equalsNullable((Object) this.writer, (Object) bookInfo.writer) && CommonUtil.equalsNullable((Object) this.publisher, (Object) bookInfo.publisher) && CommonUtil.equalsNullable((Object) this.coverUrl, (Object) bookInfo.coverUrl) && CommonUtil.equalsNullable((Object) this.subTitle, (Object) bookInfo.subTitle) && this.syncLastReadFile == bookInfo.syncLastReadFile && CommonUtil.equalsNullable((Object) this.syncLastReadPos, (Object) bookInfo.syncLastReadPos) && CommonUtil.equalsNullable((Object) this.syncLastReadDate, (Object) bookInfo.syncLastReadDate) && CommonUtil.equalsNullable((Object) this.drm, (Object) bookInfo.drm) && CommonUtil.equalsNullable((Object) this.savePath, (Object) bookInfo.savePath) && this.syncLastReadPercent == bookInfo.syncLastReadPercent && this.seq == bookInfo.seq && CommonUtil.equalsNullable((Object) this.tts, (Object) bookInfo.tts) && this.drmVersion == bookInfo.drmVersion && CommonUtil.equalsNullable((Object) this.downloadDate, (Object) bookInfo.downloadDate);
    }

    @Override
    public int hashCode() {
        // Builds the hash in constructor order with 31 as the multiplier: HashUtil.combine takes
        // each String, the running value and 31, while each int field is added to the running
        // value and the sum is multiplied by 31.
        int i = this.bookCode.hashCode() * 31;
        int a1 = HashUtil.combine(this.title, i, 31);
        int a2 = HashUtil.combine(this.writer, a1, 31);
        int a3 = HashUtil.combine(this.publisher, a2, 31);
        int a4 = HashUtil.combine(this.coverUrl, a3, 31);
        // Int step example: if combine returns 10 and syncLastReadFile is 2, the running value
        // becomes (10 + 2) * 31 = 372.
        int i1 = (HashUtil.combine(this.subTitle, a4, 31) + this.syncLastReadFile) * 31;
        int a5 = HashUtil.combine(this.syncLastReadPos, i1, 31);
        int a6 = HashUtil.combine(this.syncLastReadDate, a5, 31);
        int a7 = HashUtil.combine(this.drm, a6, 31);
        // Two ints in a row: with combine returning 1, syncLastReadPercent 2 and seq 3, the value
        // is ((1 + 2) * 31 + 3) * 31 = 2976.
        int i2 = ((HashUtil.combine(this.savePath, a7, 31) + this.syncLastReadPercent) * 31 + this.seq) * 31;
        int i3 = (HashUtil.combine(this.tts, i2, 31) + this.drmVersion) * 31;
        // downloadDate's hash is added last, with no multiply after it.
        return this.downloadDate.hashCode() + i3;
    }

    @Override
    public String toString() {
        // Renders every field as name=value pairs in constructor order, inside a BDBBookInfo(
        // prefix and a closing parenthesis.
        return android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder("BDBBookInfo(bookCode=").append(this.bookCode).append(", title=").append(this.title)
                .append(", writer=").append(this.writer).append(", publisher=").append(this.publisher).append(", coverUrl=").append(this.coverUrl)
                .append(", subTitle=").append(this.subTitle).append(", syncLastReadFile=").append(this.syncLastReadFile).append(", syncLastReadPos=")
                .append(this.syncLastReadPos).append(", syncLastReadDate=").append(this.syncLastReadDate).append(", drm=").append(this.drm).append(", savePath=")
                .append(this.savePath).append(", syncLastReadPercent=").append(this.syncLastReadPercent).append(", seq=").append(this.seq).append(", tts=")
                .append(this.tts).append(", drmVersion=").append(this.drmVersion).append(", downloadDate=").append(this.downloadDate).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CommonUtil.checkParameterNotNull((Object) parcel, "out");
        // This write order must match the reads in createFromParcel exactly.
        parcel.writeString(this.bookCode);
        parcel.writeString(this.title);
        parcel.writeString(this.writer);
        parcel.writeString(this.publisher);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.subTitle);
        parcel.writeInt(this.syncLastReadFile);
        parcel.writeString(this.syncLastReadPos);
        parcel.writeString(this.syncLastReadDate);
        parcel.writeString(this.drm);
        parcel.writeString(this.savePath);
        parcel.writeInt(this.syncLastReadPercent);
        parcel.writeInt(this.seq);
        parcel.writeString(this.tts);
        parcel.writeInt(this.drmVersion);
        parcel.writeString(this.downloadDate);
    }
}

/*
 * Wraps a list of AppBook entries with result, message and total fields, and makes each AppBook
 * Parcelable so it can be passed through an Android Parcel. The outer object starts with result
 * -1, an empty message, total 0 and an empty list. An AppBook is built in one of three ways: from
 * all eighteen values, from a mask that swaps chosen values for defaults, or back from a Parcel.
 * writeToParcel and Creator.createFromParcel must agree field by field on order and on how null
 * integers are flagged.
 */
package com.evdator.ebook.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResGetAppBook extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private Integer total = 0;
    /**
     * setAppbooks stores the given list reference as is, so passing null makes getAppbooks return
     * null despite this default.
     */
    private List<AppBook> appbooks = new ArrayList<>();

    public final List<AppBook> getAppbooks() {
        return appbooks;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getResult() {
        return result;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setAppbooks(List<AppBook> appbooks) {
        this.appbooks = appbooks;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(Integer result) {
        this.result = result;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public static final class AppBook implements Parcelable {

        /**
         * Android looks up this public static field named CREATOR to rebuild AppBook objects when
         * reading a Parcel.
         */
        public static final Parcelable.Creator<AppBook> CREATOR = new Creator();
        /**
         * Fields start null here, but the no-arg constructor replaces them all with defaults. Only
         * the full constructor or createFromParcel can leave nulls in place.
         */
        private String category;
        private String date;
        private String endDate;
        private String filetype;
        private String isbn;
        private String limitage;
        private Integer no;
        private String publishdate;
        private String publisher;
        private String series;
        private Integer seriesno;
        private String startDate;
        private String subtitle;
        private String title;
        private String ucmcode;
        private String ucmcover;
        private String ucmtitle;
        private String ucmwriter;

        /**
         * Passes mask 262143, which is 2^18 - 1 with all eighteen low bits set, so every argument
         * is replaced: no and seriesno become 0 and all sixteen strings become "".
         */
        public AppBook() {
            this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143, null);
        }

        /**
         * Stores each argument unchanged, nulls included. createFromParcel also uses this
         * constructor, so the parameter order here must match the read order there.
         */
        public AppBook(Integer no, String title, String ucmcode, String ucmtitle, String ucmwriter, String ucmcover, String date, String startDate, String endDate, String isbn, String subtitle, String publisher, String publishdate, String category, String filetype, String limitage, String series, Integer seriesno) {
            this.no = no;
            this.title = title;
            this.ucmcode = ucmcode;
            this.ucmtitle = ucmtitle;
            this.ucmwriter = ucmwriter;
            this.ucmcover = ucmcover;
            this.date = date;
            this.startDate = startDate;
            this.endDate = endDate;
            this.isbn = isbn;
            this.subtitle = subtitle;
            this.publisher = publisher;
            this.publishdate = publishdate;
            this.category = category;
            this.filetype = filetype;
            this.limitage = limitage;
            this.series = series;
            this.seriesno = seriesno;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public AppBook(Integer no, String title, String ucmcode, String ucmtitle, String ucmwriter, String ucmcover, String date, String startDate, String endDate, String isbn, String subtitle, String publisher, String publishdate, String category, String filetype, String limitage, String series, Integer seriesno, int mask, DefaultConstructorMarker marker) {
            // Bits follow parameter order: 1 maps to no, 2 to title, 4 to ucmcode, and so on up to
            // 131072 for seriesno. For example, mask 6 (4 + 2) turns title and ucmcode into "" and
            // keeps the other sixteen values. The marker argument is never read.
            this((mask & 1) != 0 ? Integer.valueOf(0) : no, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : ucmcode, (mask & 8) != 0 ? "" : ucmtitle, (mask & 16) != 0 ? "" : ucmwriter, (mask & 32) != 0 ? "" : ucmcover, (mask & 64) != 0 ? "" : date, (mask & 128) != 0 ? "" : startDate, (mask & 256) != 0 ? "" : endDate, (mask & 512) != 0 ? "" : isbn, (mask & 1024) != 0 ? "" : subtitle, (mask & 2048) != 0 ? "" : publisher, (mask & 4096) != 0 ? "" : publishdate, (mask & 8192) != 0 ? "" : category, (mask & 16384) != 0 ? "" : filetype, (mask & 32768) != 0 ? "" : limitage, (mask & 65536) != 0 ? "" : series, (mask & 131072) != 0 ? Integer.valueOf(0) : seriesno);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds special contents such as a file descriptor.
            return 0;
        }

        public final String getCategory() {
            return this.category;
        }

        public final String getDate() {
            return this.date;
        }

        public final String getEndDate() {
            return this.endDate;
        }

        public final String getFiletype() {
            return this.filetype;
        }

        public final String getIsbn() {
            return this.isbn;
        }

        public final String getLimitage() {
            return this.limitage;
        }

        public final Integer getNo() {
            return this.no;
        }

        public final String getPublishdate() {
            return this.publishdate;
        }

        public final String getPublisher() {
            return this.publisher;
        }

        public final String getSeries() {
            return this.series;
        }

        public final Integer getSeriesno() {
            return this.seriesno;
        }

        public final String getStartDate() {
            return this.startDate;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUcmcode() {
            return this.ucmcode;
        }

        public final String getUcmcover() {
            return this.ucmcover;
        }

        public final String getUcmtitle() {
            return this.ucmtitle;
        }

        public final String getUcmwriter() {
            return this.ucmwriter;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public final void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public final void setLimitage(String limitage) {
            this.limitage = limitage;
        }

        public final void setNo(Integer no) {
            this.no = no;
        }

        public final void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public final void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public final void setSeries(String series) {
            this.series = series;
        }

        public final void setSeriesno(Integer seriesno) {
            this.seriesno = seriesno;
        }

        public final void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUcmcode(String ucmcode) {
            this.ucmcode = ucmcode;
        }

        public final void setUcmcover(String ucmcover) {
            this.ucmcover = ucmcover;
        }

        public final void setUcmtitle(String ucmtitle) {
            this.ucmtitle = ucmtitle;
        }

        public final void setUcmwriter(String ucmwriter) {
            this.ucmwriter = ucmwriter;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // A nullable Integer can't go through writeInt alone, so a 1 or 0 presence flag is
            // written first, followed by the value only when it is present. createFromParcel reads
            // the flag to decide whether to read a value. Example: no = 7 writes 1 then 7, and no
            // = null writes just 0.
            if (this.no == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.no.intValue());
            }
            // The sixteen strings go out in constructor parameter order, from title to series.
            // writeString accepts null, so null strings survive the round trip.
            parcel.writeString(this.title);
            parcel.writeString(this.ucmcode);
            parcel.writeString(this.ucmtitle);
            parcel.writeString(this.ucmwriter);
            parcel.writeString(this.ucmcover);
            parcel.writeString(this.date);
            parcel.writeString(this.startDate);
            parcel.writeString(this.endDate);
            parcel.writeString(this.isbn);
            parcel.writeString(this.subtitle);
            parcel.writeString(this.publisher);
            parcel.writeString(this.publishdate);
            parcel.writeString(this.category);
            parcel.writeString(this.filetype);
            parcel.writeString(this.limitage);
            parcel.writeString(this.series);
            // Uses the same flag scheme as no, and the early return skips the value when seriesno
            // is null. This is also last in the read order, so any field added must go in the same
            // position on both the write and read sides.
            if (this.seriesno == null) {
                parcel.writeInt(0);
                return;
            }
            parcel.writeInt(1);
            parcel.writeInt(this.seriesno.intValue());
        }

        public static final class Creator implements Parcelable.Creator<AppBook> {

            @Override
            public final AppBook createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so the Parcel is read in the order of
                // this argument list: flag and optional no, then sixteen strings, then flag and
                // optional seriesno, matching writeToParcel. When a flag reads 0, no value is read
                // and null is passed instead.
                return new AppBook(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            }

            @Override
            public final AppBook[] newArray(int size) {
                // Returns an array of nulls of the requested size, which Parcel needs when reading
                // AppBook arrays.
                return new AppBook[size];
            }
        }
    }
}

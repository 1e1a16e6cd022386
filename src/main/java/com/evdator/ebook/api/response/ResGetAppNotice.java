/*
 * Wraps a list of Notice entries with result, total and message, and makes each Notice Parcelable
 * in the same pattern. That pattern is a full constructor, a masked constructor that swaps in
 * defaults, and a Creator that reads fields back in the order writeToParcel wrote them. The outer
 * object starts with result -1, total 0, an empty message and an empty list, and setNotices keeps
 * whatever list reference it is given.
 */
package com.evdator.ebook.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResGetAppNotice extends ResBaseObject {

    private Integer result = -1;
    private Integer total = 0;
    private String message = "";
    private List<Notice> notices = new ArrayList<>();

    final public String getMessage() {
        return this.message;
    }

    final public List<Notice> getNotices() {
        return this.notices;
    }

    final public Integer getResult() {
        return this.result;
    }

    final public Integer getTotal() {
        return this.total;
    }

    final public void setMessage(String message) {
        this.message = message;
    }

    final public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    final public void setResult(Integer result) {
        this.result = result;
    }

    final public void setTotal(Integer total) {
        this.total = total;
    }

    public static final class Notice implements Parcelable {

        /**
         * This public static CREATOR field is what Android reads to rebuild Notice objects from a
         * Parcel.
         */
        public static final Parcelable.Creator<Notice> CREATOR = new Creator();
        /**
         * Fields start null, and only the no-arg constructor turns them into defaults.
         */
        private String content;
        private String date;
        private String endDate;
        private String moreurl;
        private Integer no;
        private String startDate;
        private String title;
        private String type;
        private String uiscode;

        public Notice() {
            // Mask 511 is 2^9 - 1, setting all nine bits, so no becomes 0 and the eight strings
            // become "".
            this(null, null, null, null, null, null, null, null, null, 511, null);
        }

        /**
         * Stores arguments unchanged, nulls included; createFromParcel relies on this parameter
         * order.
         */
        public Notice(Integer no, String type, String title, String uiscode, String content, String moreurl, String date, String startDate, String endDate) {
            this.no = no;
            this.type = type;
            this.title = title;
            this.uiscode = uiscode;
            this.content = content;
            this.moreurl = moreurl;
            this.date = date;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public Notice(Integer no, String type, String title, String uiscode, String content, String moreurl, String date, String startDate, String endDate, int mask, DefaultConstructorMarker marker) {
            // Bits follow parameter order: 1 is no, 2 is type, 4 is title, and so on up to 256 for
            // endDate. For example, mask 16 turns only content into "" and keeps the other eight
            // values. The marker argument is never read.
            this((mask & 1) != 0 ? Integer.valueOf(0) : no, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? "" : uiscode, (mask & 16) != 0 ? "" : content, (mask & 32) != 0 ? "" : moreurl, (mask & 64) != 0 ? "" : date, (mask & 128) != 0 ? "" : startDate, (mask & 256) != 0 ? "" : endDate);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds special contents such as a file descriptor.
            return 0;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getDate() {
            return this.date;
        }

        public final String getEndDate() {
            return this.endDate;
        }

        public final String getMoreurl() {
            return this.moreurl;
        }

        public final Integer getNo() {
            return this.no;
        }

        public final String getStartDate() {
            return this.startDate;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        public final String getUiscode() {
            return this.uiscode;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final void setMoreurl(String moreurl) {
            this.moreurl = moreurl;
        }

        public final void setNo(Integer no) {
            this.no = no;
        }

        public final void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUiscode(String uiscode) {
            this.uiscode = uiscode;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes a 1 or 0 presence flag before no because writeInt can't carry null. For
            // example, no = 3 writes 1 then 3, and null writes only 0.
            if (this.no == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.no.intValue());
            }
            // The strings follow in parameter order from type to endDate. writeString accepts
            // null, so null fields come back as null.
            parcel.writeString(this.type);
            parcel.writeString(this.title);
            parcel.writeString(this.uiscode);
            parcel.writeString(this.content);
            parcel.writeString(this.moreurl);
            parcel.writeString(this.date);
            parcel.writeString(this.startDate);
            parcel.writeString(this.endDate);
        }

        public static final class Creator implements Parcelable.Creator<Notice> {

            @Override
            public final Notice createFromParcel(Parcel parcel) {
                // Arguments are evaluated left to right, so reads happen in the order listed: flag
                // and optional no, then eight strings, mirroring writeToParcel. Reordering either
                // side alone would shift every later field.
                return new Notice(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final Notice[] newArray(int size) {
                // Returns an array of nulls of the requested size for Parcel's typed-array reads.
                return new Notice[size];
            }
        }
    }
}

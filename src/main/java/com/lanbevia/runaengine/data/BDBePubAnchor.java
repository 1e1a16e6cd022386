/*
 * Anchor record that Android can pass between components as a Parcelable. Each anchor has its own
 * spine index, id, href and text, the same four for a target anchor, and flags for internal link
 * and remark. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together.
 */
package com.lanbevia.runaengine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BDBePubAnchor implements Parcelable {

    public int SpineIdx = -1;
    public String Id = "";
    public String Href = "";
    public String Text = "";
    /**
     * -1 marks that no target anchor has been linked.
     */
    public int TargetSpineIdx = -1;
    public String TargetId = "";
    /**
     * Unlike the other strings, this one starts as null rather than empty.
     */
    public String TargetHref;
    public String TargetText = "";
    public boolean isInsideLink = true;
    public boolean isRemark = false;

    public BDBePubAnchor(){}

    public BDBePubAnchor(Parcel in) {
        SpineIdx = in.readInt();
        Id = in.readString();
        Href = in.readString();
        Text = in.readString();
        TargetSpineIdx = in.readInt();
        TargetId = in.readString();
        TargetHref = in.readString();
        TargetText = in.readString();
        // Each boolean comes back from one byte, and any nonzero byte counts as true.
        isInsideLink = in.readByte() != 0;
        isRemark = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SpineIdx);
        dest.writeString(Id);
        dest.writeString(Href);
        dest.writeString(Text);
        dest.writeInt(TargetSpineIdx);
        dest.writeString(TargetId);
        dest.writeString(TargetHref);
        dest.writeString(TargetText);
        dest.writeByte((byte) (isInsideLink ? 1 : 0));
        dest.writeByte((byte) (isRemark ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BDBePubAnchor> CREATOR = new Creator<BDBePubAnchor>() {
        @Override
        public BDBePubAnchor createFromParcel(Parcel in) {
            return new BDBePubAnchor(in);
        }

        @Override
        public BDBePubAnchor[] newArray(int size) {
            return new BDBePubAnchor[size];
        }
    };
}

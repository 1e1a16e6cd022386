/*
 * A Parcelable holder for one sort type, an int checked by ReadingStatusOrdinals.requireValid. It
 * is parceled as the name ReadingStatusOrdinals gives that value and rebuilt with valueOf, so
 * those two lookups have to agree. Equality and hashing use only sortType.
 */
package app.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import app.status.ReadingStatusOrdinals;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseSort implements Parcelable {
    public static final Creator<PurchaseSort> CREATOR = new Creator<PurchaseSort>() {
        @Override
        public PurchaseSort createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the name written by writeToParcel and turns it into the int again.
            return new PurchaseSort(ReadingStatusOrdinals.valueOf(parcel.readString()));
        }

        @Override
        public PurchaseSort[] newArray(int size) {
            return new PurchaseSort[size];
        }
    };
    public int sortType;

    /**
     * If bit 1 of defaults is set, the given sortType is replaced with 3. For example, (0, 1)
     * gives 3 and (2, 0) gives 2. Validation runs on the final value.
     */
    public PurchaseSort(int sortType, int defaults) {
        if ((defaults & 1) != 0) {
            sortType = 3;
        }
        ReadingStatusOrdinals.requireValid(sortType, "sortType");
        this.sortType = sortType;
    }

    public PurchaseSort() {
        // The no-argument form ends with sortType 3.
        this(0, 1);
    }

    public PurchaseSort(int sortType) {
        ReadingStatusOrdinals.requireValid(sortType, "sortType");
        this.sortType = sortType;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseSort)) {
            return false;
        }
        PurchaseSort purchaseSort = (PurchaseSort) other;
        return this.sortType == purchaseSort.sortType;
    }

    public int hashCode() {
        return ReadingStatusOrdinals.hashOf(this.sortType);
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder("PurchaseSort(sortType=");
        builder.append(ReadingStatusOrdinals.nameOrNull(this.sortType));
        builder.append(')');
        return builder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes the name rather than the int, and createFromParcel depends on that.
        parcel.writeString(ReadingStatusOrdinals.name(this.sortType));
    }
}

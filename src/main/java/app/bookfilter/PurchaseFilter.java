/*
 * Holds the seven settings of a purchase-list filter and makes them Parcelable. Enum fields travel
 * as their constant names, and the int fields travel as names from ReadingStatusOrdinals,
 * ReadingTypes and CategoryFilterUtils. The CREATOR reads the seven strings back in exactly the
 * order writeToParcel writes them, so both must change together. The mask constructor fills in
 * defaults, and the no-argument constructor uses it to build an all-default filter. equals and
 * hashCode cover the same seven fields.
 */
package app.bookfilter;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.BuilderAndFactoryOutlines;

import animation.ReadingTypes;

import app.db.CommonUtil;
import app.status.ReadingStatusOrdinals;

public final class PurchaseFilter implements Parcelable {
   public OrderType orderType;
   public DownloadType downloadType;
   public ViewType viewType;
   public int viewDrawType;
   public ContentsType contentsType;
   public int readingType;
   public int categoryFirstType;
   /**
    * Each string goes back through valueOf or the matching parse method, and for the enum fields a
    * name that no constant matches makes valueOf throw IllegalArgumentException.
    */
   public static final Parcelable.Creator<PurchaseFilter> CREATOR = (Parcelable.Creator)(new Parcelable.Creator() {
      @Override
      public Object createFromParcel(Parcel parcel) {
         CommonUtil.checkParameterNotNull(parcel, "parcel");
         return new PurchaseFilter(OrderType.valueOf(parcel.readString()),
             DownloadType.valueOf(parcel.readString()), ViewType.valueOf(parcel.readString()),
             ReadingStatusOrdinals.valueOf(parcel.readString()),
             ContentsType.valueOf(parcel.readString()),
             ReadingTypes.valueOf(parcel.readString()),
             CategoryFilterUtils.parseCategoryFirstType(parcel.readString()));
      }

      @Override
      public Object[] newArray(int size) {
         return new PurchaseFilter[size];
      }
   });

   /**
    * Enum arguments pass the non-null check and the ints pass requireValid before any field is
    * assigned.
    */
   public PurchaseFilter(OrderType orderType,
                         DownloadType downloadType,
                         ViewType viewType,
                         int viewDrawType,
                         ContentsType contentsType,
                         int readingType,
                         int categoryFirstType) {
      CommonUtil.checkParameterNotNull(orderType, "orderType");
      CommonUtil.checkParameterNotNull(downloadType, "downloadType");
      CommonUtil.checkParameterNotNull(viewType, "viewType");
      ReadingStatusOrdinals.requireValid(viewDrawType, "viewDrawType");
      CommonUtil.checkParameterNotNull(contentsType, "contentsType");
      ReadingStatusOrdinals.requireValid(readingType, "readingType");
      ReadingStatusOrdinals.requireValid(categoryFirstType, "categoryFirstType");
      this.orderType = orderType;
      this.downloadType = downloadType;
      this.viewType = viewType;
      this.viewDrawType = viewDrawType;
      this.contentsType = contentsType;
      this.readingType = readingType;
      this.categoryFirstType = categoryFirstType;
   }

   // Each set bit of defaultsMask replaces the matching argument with its default value.
   public PurchaseFilter(OrderType orderType, DownloadType downloadType, ViewType viewType, int viewDrawType, ContentsType contentsType, int readingType, int categoryFirstType, int defaultsMask) {
      // Bit values are 1 orderType, 2 downloadType, 4 viewType, 8 viewDrawType, 0x10 contentsType,
      // 0x20 readingType and 0x40 categoryFirstType. For example, mask 0x05 resets only orderType
      // to ALL and viewType to SERIES and keeps the other five arguments.
      this((defaultsMask & 1) != 0 ? OrderType.ALL : orderType,
          (defaultsMask & 2) != 0 ? DownloadType.ALL : downloadType,
          (defaultsMask & 4) != 0 ? ViewType.SERIES : viewType,
          (defaultsMask & 8) != 0 ? 1 : viewDrawType,
          (defaultsMask & 0x10) != 0 ? ContentsType.ALL : contentsType,
          (defaultsMask & 0x20) != 0 ? 1 : readingType,
          (defaultsMask & 0x40) == 0 ? categoryFirstType : 1);
   }

   /**
    * Mask 127 sets all seven bits, so the nulls and zeros are all replaced: ALL, ALL, SERIES, 1,
    * ALL, 1 and category 1, which is ALL.
    */
   public PurchaseFilter() {
      this(null, null, null, 0, null, 0, 0, 127);
   }

   public int describeContents() {
      return 0;
   }

   /**
    * A categoryFirstType outside 1 to 3 makes the last write throw after six strings are already
    * in the parcel.
    */
   public void writeToParcel(Parcel out, int flags) {
      CommonUtil.checkParameterNotNull(out, "out");
      out.writeString(this.orderType.name());
      out.writeString(this.downloadType.name());
      out.writeString(this.viewType.name());
      out.writeString(ReadingStatusOrdinals.name(this.viewDrawType));
      out.writeString(this.contentsType.name());
      out.writeString(ReadingTypes.typeName(this.readingType));
      out.writeString(CategoryFilterUtils.categoryFirstTypeName(this.categoryFirstType));
   }

   /**
    * Enums compare by identity and ints by value, over the same seven fields that hashCode
    * combines.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PurchaseFilter) {
            PurchaseFilter filter = (PurchaseFilter)other;
            if (this.orderType == filter.orderType && this.downloadType == filter.downloadType && this.viewType == filter.viewType && this.viewDrawType == filter.viewDrawType && this.contentsType == filter.contentsType && this.readingType == filter.readingType && this.categoryFirstType == filter.categoryFirstType) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public String toString() {
      // Uses the OrNull name lookups, so an out-of-range category prints as "null" instead of
      // throwing.
      StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder("PurchaseFilter(orderType=").append(this.orderType).append(", downloadType=").append(this.downloadType).append(", viewType=").append(this.viewType).append(", viewDrawType=").append(ReadingStatusOrdinals.nameOrNull(this.viewDrawType)).append(", contentsType=").append(this.contentsType).append(", readingType=");
      String readingTypeName = ReadingTypes.typeNameOrNull(this.readingType);
      builder = builder.append(readingTypeName).append(", categoryFirstType=").append(CategoryFilterUtils.categoryFirstTypeNameOrNull(this.categoryFirstType)).append(')');
      return builder.toString();
   }

   public int hashCode() {
      // A 31-multiplier fold over the seven fields in declaration order, so two equal filters give
      // equal hashes.
      int result = ((((((((this.orderType.hashCode() * 31 + this.downloadType.hashCode()) * 31 + this.viewType.hashCode()) * 31 + ReadingStatusOrdinals.hashOf(this.viewDrawType))) * 31 + this.contentsType.hashCode()) * 31 + ReadingStatusOrdinals.hashOf(this.readingType)) * 31 + ReadingStatusOrdinals.hashOf(this.categoryFirstType)));
      return result;
   }
}

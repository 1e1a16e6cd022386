/*
 * Immutable value describing one reading-time update for a book: a book code, a start flag, a date
 * string, a percent and a detail code. The constructor checks bookCode and detailCode through
 * CommonUtil.checkParameterNotNull before storing them, while date gets no such check. equals
 * compares all five fields and hashCode mixes the same five in the same order with the multiplier
 * 31, so equal objects give equal hashes.
 */
package app.readingtime;

import app.db.CommonUtil;
import util.HashUtil;

public final class UpdateReadingTime {
   public final String bookCode;
   public final boolean isStart;
   public final String date;
   public final int percent;
   public final String detailCode;

   public UpdateReadingTime(String bookCode, boolean isStart, String date, int percent, String detailCode) {
      CommonUtil.checkParameterNotNull(bookCode, "bookCode");
      CommonUtil.checkParameterNotNull(detailCode, "detailCode");
      this.bookCode = bookCode;
      this.isStart = isStart;
      this.date = date;
      this.percent = percent;
      this.detailCode = detailCode;
   }

   @Override
   public boolean equals(Object other) {
      // A same-reference comparison skips every field check and falls through to true; otherwise
      // each field must match, with the string fields compared through CommonUtil.areEqual.
      if (this != other) {
         if (!(other instanceof UpdateReadingTime)) {
            return false;
         }

         UpdateReadingTime that = (UpdateReadingTime) other;
         if (!CommonUtil.areEqual(this.bookCode, that.bookCode)) {
            return false;
         }

         if (this.isStart != that.isStart) {
            return false;
         }

         if (!CommonUtil.areEqual(this.date, that.date)) {
            return false;
         }

         if (this.percent != that.percent) {
            return false;
         }

         if (!CommonUtil.areEqual(this.detailCode, that.detailCode)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // bookCode and detailCode are dereferenced directly here, which relies on the constructor's
      // checks; date is handed to HashUtil.combine instead of calling its hashCode.
      int result = this.bookCode.hashCode();
      result *= 31;
      int startFlag = this.isStart ? 1 : 0;
      result += startFlag;
      result = HashUtil.combine(this.date, result * 31, 31);
      return (result + this.percent) * 31 + this.detailCode.hashCode();
   }

   @Override
   public String toString() {
      return "BDBUpdateReadingTime(bookCode=" + this.bookCode + ", isStart=" + this.isStart + ", date=" + this.date + ", percent=" + this.percent + ", detailCode=" + this.detailCode + ')';
   }
}

/*
 * Maps the category-first-type code 1, 2 or 3 to ALL, AUDIO or EBOOK and back, and PurchaseFilter
 * writes and reads its parcel field with these, so both mappings must stay in step.
 */
package app.bookfilter;

import java.util.Objects;

public final class CategoryFilterUtils {

    /**
     * Any code outside 1 to 3 throws a NullPointerException through the throw null.
     */
    public static final String categoryFirstTypeName(int categoryFirstType) {
        switch(categoryFirstType) {
            case 1:
                return "ALL";
            case 2:
                return "AUDIO";
            case 3:
                return "EBOOK";
            default:
                throw null;
        }
    }

    /**
     * Same mapping, but an unknown code yields the four-letter text "null" instead of throwing,
     * which suits toString.
     */
    public static final String categoryFirstTypeNameOrNull(int categoryFirstType) {
        switch(categoryFirstType) {
            case 1:
                return "ALL";
            case 2:
                return "AUDIO";
            case 3:
                return "EBOOK";
            default:
                return "null";
        }
    }

    /**
     * Match is exact and case-sensitive, and any other name throws IllegalArgumentException.
     */
    public static final int parseCategoryFirstType(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("ALL")) {
            return 1;
        } else if (name.equals("AUDIO")) {
            return 2;
        } else if (name.equals("EBOOK")) {
            return 3;
        } else {
            throw new IllegalArgumentException("No enum constant com.evdator.ebook.ui.purchase.filter.CategoryFirstType." + name);
        }
    }

    /**
     * Multiplies before dividing, so integer truncation happens once: current 15, start 5, end
     * 100, length 50, offset 200 gives 200 - 1000 / 50 = 180, and length 0 throws
     * ArithmeticException.
     */
    public static int calculatePosition(int current, int start, int end, int length, int offset) {
        return  offset  -  (((current - start)) * (end - 0) / length);
    }

}

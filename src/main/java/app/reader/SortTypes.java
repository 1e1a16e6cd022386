/*
 * Groups static helpers for formatting, for passing an image base URL and a flag on to other
 * objects, and for converting sort types between the ordinals 1 to 11 and their names.
 */
package app.reader;

import app.click.ResultListener;
import app.click.UiAction;
import app.db.CommonUtil;
import app.image.LibrarySync;

import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.Arrays;
import java.util.Objects;

public final class SortTypes {

    public static String format(final Object[] objArr, int i10, String str, String str2) {
        // Only the first i10 arguments are used. If i10 is larger than the array, copyOf pads the
        // extra slots with null.
        String formatted = String.format(str, Arrays.copyOf(objArr, i10));
        CommonUtil.checkNotNullWithMessage(formatted, str2);
        return formatted;
    }

    public static void writeImageBaseUrl(final HomeAPI.ReadingNoteBookList readingNoteBookList, LibrarySync.Companion companion) {
        String imageBaseUrl = readingNoteBookList.getImageBaseUrl();
        // A null URL becomes the text "null" here, because String.valueOf turns it into that text.
        companion.setImageBaseUrl(String.valueOf(imageBaseUrl));
    }

    public static void postFlag(boolean z10, ResultListener resultListener) {
        resultListener.onResult(new UiAction.BooleanFlag(z10));
    }

    /**
     * Any value outside 1 to 11 throws a NullPointerException, because it throws null.
     */
    public static String sortTypeName(int i10) {
        return switch (i10) {
            case 1 -> "SERIES_ASC";
            case 2 -> "SERIES_DESC";
            case 3 -> "ORDER_DESC";
            case 4 -> "ORDER_ASC";
            case 5 -> "READ_DATE";
            case 6 -> "RENT_LIMIT";
            case 7 -> "DOWNLOAD_DATE";
            case 8 -> "TITLE";
            case 9 -> "AUTHOR";
            case 10 -> "FAVORITE_DATE";
            case 11 -> "READING";
            default -> throw null;
        };
    }

    /**
     * Outside 1 to 11 this returns the text "null", not a null reference.
     */
    public static String sortTypeNameOrNull(int i10) {
        return switch (i10) {
            case 1 -> "SERIES_ASC";
            case 2 -> "SERIES_DESC";
            case 3 -> "ORDER_DESC";
            case 4 -> "ORDER_ASC";
            case 5 -> "READ_DATE";
            case 6 -> "RENT_LIMIT";
            case 7 -> "DOWNLOAD_DATE";
            case 8 -> "TITLE";
            case 9 -> "AUTHOR";
            case 10 -> "FAVORITE_DATE";
            case 11 -> "READING";
            default -> "null";
        };
    }

    /**
     * Reverses sortTypeName, so "TITLE" gives 8. A null name throws NullPointerException with the
     * message "Name is null". Any unknown or differently cased name throws
     * IllegalArgumentException.
     */
    public static int sortTypeOrdinal(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("SERIES_ASC")) {
            return 1;
        }
        if (str.equals("SERIES_DESC")) {
            return 2;
        }
        if (str.equals("ORDER_DESC")) {
            return 3;
        }
        if (str.equals("ORDER_ASC")) {
            return 4;
        }
        if (str.equals("READ_DATE")) {
            return 5;
        }
        if (str.equals("RENT_LIMIT")) {
            return 6;
        }
        if (str.equals("DOWNLOAD_DATE")) {
            return 7;
        }
        if (str.equals("TITLE")) {
            return 8;
        }
        if (str.equals("AUTHOR")) {
            return 9;
        }
        if (str.equals("FAVORITE_DATE")) {
            return 10;
        }
        if (str.equals("READING")) {
            return 11;
        }
        throw new IllegalArgumentException("No enum constant com.evdator.ebook.ui.purchase.sort.SortType.".concat(str));
    }
}

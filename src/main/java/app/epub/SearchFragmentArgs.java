/*
 * Holds the two navigation arguments of the search screen and builds them from a Bundle. Missing
 * keys fall back to searchType 0 and an empty searchText, the same values the no-argument
 * constructor uses, while a searchText key that holds null is rejected. equals and hashCode both
 * use the two fields, so instances with equal values are interchangeable as keys.
 */
package app.epub;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.db.CommonUtil;

public final class SearchFragmentArgs implements NavArgs {

    public final int searchType;
    public final String searchText;

    public SearchFragmentArgs(int searchType, String searchText) {
        this.searchType = searchType;
        this.searchText = searchText;
    }

    public SearchFragmentArgs() {
        this(0, "");
    }

    public static final SearchFragmentArgs fromBundle(Bundle bundle) {
        return ArgsParser.parse(bundle);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchFragmentArgs)) {
            return false;
        } else {
            SearchFragmentArgs arguments = (SearchFragmentArgs) other;
            if (this.searchType != arguments.searchType) {
                return false;
            } else if (!CommonUtil.equalsNullable(this.searchText, arguments.searchText)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Example: searchType 1 with an empty searchText gives 1 * 31 + 0 = 31.
     */
    public int hashCode() {
        int result = this.searchType;
        result = result * 31 + this.searchText.hashCode();
        return result;
    }

    public String toString() {
        return "EpubSearchMetaFragmentArgs(searchType=" + this.searchType + ", searchText=" + this.searchText + ")";
    }

    public static final class ArgsParser {
        public static final SearchFragmentArgs parse(Bundle bundle) {

            CommonUtil.checkParameterNotNull(bundle, "bundle");
            // Sets the class loader before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(SearchFragmentArgs.class.getClassLoader());

            int searchType;
            if (bundle.containsKey("searchType")) {
                searchType = bundle.getInt("searchType");
            } else {
                searchType = 0;
            }

            String searchText;
            if (bundle.containsKey("searchText")) {
                searchText = bundle.getString("searchText");
                // A key that is present but mapped to null fails here instead of becoming an empty
                // string.
                if (searchText == null) {
                    throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
                }
            } else {
                searchText = "";
            }

            return new SearchFragmentArgs(searchType, searchText);
        }
    }
}

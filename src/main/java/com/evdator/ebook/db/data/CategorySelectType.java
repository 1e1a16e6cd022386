/*
 * Enumerates the kinds of book list selection and maps each constant to a string value, a fetch
 * count, a one-letter type code and a key naming its list view mode. Each mapping method switches
 * on the constant. Only toListModeKey covers every constant; the other two return fallback values
 * for READBOOK, DOWNLOAD and RECOMMEND_DETAIL.
 */
package com.evdator.ebook.db.data;

import kotlin.NoWhenBranchMatchedException;

public enum CategorySelectType {
    UPDATE("update"),
    POPULAR("popular"),
    CATEGORY("category"),
    READBOOK("readbook"),
    DOWNLOAD("download"),
    RECOMMEND_DETAIL("recommend_detail");

    private final String value;
    CategorySelectType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Returns 20 for UPDATE and CATEGORY and 100 for POPULAR. Any other constant gets 0, since
     * result starts at 0 and no other case changes it.
     */
    public final int toBookCount() {
        int result = 0;
        switch(this) {
            case UPDATE:
                result = 20;
                break;
            case POPULAR:
                result = 100;
                break;
            case CATEGORY:
                result = 20;
                break;
        }
        return result;
    }

    /**
     * Yields N, P or C for UPDATE, POPULAR and CATEGORY; every other constant takes the default
     * branch and keeps the empty starting value.
     */
    public final String toBookType() {
        String result = "";
        switch(this) {
            case UPDATE:
                result = "N";
                break;
            case POPULAR:
                result = "P";
                break;
            case CATEGORY:
                result = "C";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Gives each of the six constants its own key string. The default branch is reached only if a
     * constant exists without a case here, and it throws NoWhenBranchMatchedException rather than
     * returning an unset result.
     */
    public final String toListModeKey() {
        String result;
        switch (this) {
            case UPDATE:
                result = "KEY_UPDATE_VIEW_TYPE";
                break;
            case POPULAR:
                result = "KEY_POPULAR_VIEW_TYPE";
                break;
            case CATEGORY:
                result = "KEY_CATEGORY_VIEW_TYPE";
                break;
            case READBOOK:
                result = "KEY_READING_VIEW_TYPE";
                break;
            case DOWNLOAD:
                result = "KEY_DOWNLAOD_VIEW_TYPE";
                break;
            case RECOMMEND_DETAIL:
                result = "KEY_RECOMMEND_DETAIL_VIEW_TYPE";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}

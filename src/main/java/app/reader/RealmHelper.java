/*
 * Holds small static helpers for reading status values.
 */
package app.reader;

import io.realm.RealmQuery;

import app.db.CommonUtil;

import app.status.ReadingStatusOrdinals;

import app.text.StringUtils;

public final class RealmHelper {

    public static int[] defaultModes() {
        return ReadingStatusOrdinals.values(1);
    }

    /**
     * Maps 1 to true and 2 to false. Any other value throws a NullPointerException, because it
     * throws null.
     */
    public static boolean toBoolean(int i10) {
        if (i10 != 1) {
            if (i10 != 2) {
                throw null;
            }
            return false;
        }
        return true;
    }
}

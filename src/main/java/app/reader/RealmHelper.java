package app.reader;

import io.realm.RealmQuery;

import app.db.CommonUtil;

import app.enums.ReadingStatusOrdinals;

import app.text.StringUtils;

public final class RealmHelper {

    public static int[] defaultModes() {
        return ReadingStatusOrdinals.values(1);
    }

    public static boolean toBoolean(int i10) {
        if (i10 != 1) {
            if (i10 != 2) {
                throw null;
            }
            return false;
        }
        return true;
    }

    public static void queryWithTransaction(io.realm.a_2 alternate, RealmQuery realmQuery, String str, String str2, int position) {
        alternate.b();
        realmQuery.c(str, str2, position);
        realmQuery.d().c();
    }

    public static boolean matchHex(int i10, String str, String str2, boolean ignoreCase) {
        return StringUtils.contains(str2, CommonUtil.formatMessage(Integer.toHexString(i10), str), ignoreCase);
    }
}

// R8-merged library code (Realm's query-in-transaction step on its internal BaseRealm, Kotlin's hex-contains outline) moved out of app.reader.RealmHelper; not built.
package app.reader;

import io.realm.RealmQuery;

import app.db.CommonUtil;

import app.text.StringUtils;

    public static void queryWithTransaction(io.realm.a_2 alternate, RealmQuery realmQuery, String str, String str2, int position) {
        alternate.b();
        realmQuery.c(str, str2, position);
        realmQuery.d().c();
    }

    public static boolean matchHex(int i10, String str, String str2, boolean ignoreCase) {
        return StringUtils.contains(str2, CommonUtil.formatMessage(Integer.toHexString(i10), str), ignoreCase);
    }

// R8-merged library code (datatransport's transport-context reader case, Firebase's min-SDK version reader) moved out of app.data.RequestDispatcher; not built.
package app.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import java.util.ArrayList;
import g7.EventStore;
import transport.priority.PriorityMapping;
import kb.AppVersionComponent;
import w6.DbLogger;
import z6.EventBuilder;
import z6.EventBuilderImpl;
import io.realm.RealmQuery;

                // Cursor columns used: 1 is the name, 2 the priority value, 3 Base64 extras. A
                // null column 3 leaves the extras null. Flag 0 is Base64.DEFAULT.
                case 11:
                    Cursor cursor = (Cursor) obj;
                    DbLogger dbLogger = EventStore.LOGGER;
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        EventBuilder.Builder builder = EventBuilder.builder();
                        builder.setName(cursor.getString(1));
                        builder.setType(PriorityMapping.fromValue(cursor.getInt(2)));
                        String encoded = cursor.getString(3);
                        byte[] decode = encoded == null ? null : Base64.decode(encoded, 0);
                        EventBuilderImpl.Builder implBuilder = (EventBuilderImpl.Builder) builder;
                        implBuilder.extras = decode;
                        arrayList.add(implBuilder.build());
                    }
                    return arrayList;

    @Override
    public String read(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24. Older devices or missing info
        // give an empty string.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    // Realm code inlined into RequestDispatcher (Realm.beginTransaction(), Realm.commitTransaction(), Realm.where(...)), replaced there by calls to the library:
    // In apply, Realm.beginTransaction():
                            realmOrNull.b();
                            realmOrNull.i.beginTransaction();

    // In apply, Realm.where(...):
                                realmOrNull.b();
                                new RealmQuery<>(realmOrNull, User.class).d().c();

    // In apply, Realm.commitTransaction():
                                realmOrNull.b();
                                realmOrNull.i.commitTransaction();

// R8-merged library code (datatransport's lock-timeout and has-rows cursor cases, Firebase's target-SDK version reader) moved out of app.data.ResponseMapper; not built.
package app.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

                case 13: {
                    Throwable cause = (Throwable) inp;
                    w6.b_2 encoding = g7.m_2.k;

                    // Always throws, wrapping the given cause.
                    throw new h7.a_2("Timed out while trying to acquire the lock.", cause);
                }
                default: {
                    // Kinds 12, 14 and 15 land here and expect a Cursor. The result is true only
                    // when it has at least one row. A count of 0 or less gives false.
                    Cursor cursor = (Cursor) inp;
                    w6.b_2 encoding = g7.m_2.k;
                    int count = cursor.getCount();

                    if (count <= 0) return false;
                    return true;
                }


    @Override
    public String c(Object context) {
        // Returns targetSdkVersion as a decimal string, e.g. "33". When getApplicationInfo returns
        // null it returns the empty string.
        String version = "";
        ApplicationInfo applicationInfo = ((Context) context).
                getApplicationInfo();
        if (applicationInfo != null) {
            version = applicationInfo.targetSdkVersion + "";
        }
        return version;
    }


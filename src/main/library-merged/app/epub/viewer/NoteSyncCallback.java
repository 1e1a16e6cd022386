// Realm code inlined into app.epub.viewer.NoteSyncCallback (Realm.copyFromRealm in its transaction), replaced there by a call to the library; not built.
package app.epub.viewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import io.realm.internal.OsResults;
import io.realm.internal.Util;

    // In e(realm), realm.copyFromRealm(results):
        io.realm.n[] outboundObjects = new io.realm.n[0];
        Objects.requireNonNull(realm);
        ArrayList result;
        // A null results object yields an empty list, so bookCodeParam.data is always set to a
        // list, never null.
        if (results != null) {
            result = new ArrayList(results.size());
            // The map and cache set are created once and shared by every copy made in the loop.
            HashMap map = new HashMap();
            Set cacheData = Util.b(outboundObjects);
            Iterator it2 = results.iterator();
            while (true) {
                OsResults.a_2 resultsIterator = (OsResults.a_2) it2;
                if (!resultsIterator.hasNext()) {
                    break;
                }
                io.realm.f0_2 model = (io.realm.f0_2) resultsIterator.next();
                realm.o(model);
                result.add(realm.v(model, true, map, cacheData));
            }
        } else {
            result = new ArrayList(0);
        }
        bookCodeParam.data = result;

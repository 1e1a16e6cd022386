// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (not served here): no
// network timing is recorded, the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}

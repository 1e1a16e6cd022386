// R8-merged library code (Firebase Messaging's registration reply reader and a settings loader) moved out of app.callback.ResultHandler; not built.
package app.callback;

import eb.RpcClient;
import g7.ServiceSettings;
import h7.AnalyticsTracker;
import t8.EventPayload;
import t8.TaskContinuation;
import io.realm.RealmQuery;

    @Override
    public Object execute() {
        // Returns whatever load() returns, and the target must be a ServiceSettings.
        return ((ServiceSettings) this.target).load();
    }

    @Override
    public Object handleResult(EventPayload task) {
        try {
            // A null target throws before the bundle is read.
            Objects.requireNonNull((RpcClient) this.target);
            Bundle result = (Bundle) task.getResult(IOException.class);
            // A missing bundle is reported with the same message as a bundle that carries no known
            // key.
            if (result == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // A registration id wins over everything else in the bundle. Only when it is absent is
            // "unregistered" read, and that value is returned the same way an id would be.
            String string = result.getString("registration_id");
            if (string == null) {
                string = result.getString("unregistered");
                if (string == null) {
                    String string2 = result.getString("error");
                    // The error value "RST" is reported as INSTANCE_ID_RESET. Any other non-null
                    // error string becomes the exception message as it is.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string2 != null) {
                        throw new IOException(string2);
                    }
                    // Reached when the bundle holds none of the three keys. The fresh Throwable
                    // adds the current stack to the log entry, and the caller still gets
                    // SERVICE_NOT_AVAILABLE.
                    Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable thrown) {
            // Every throwable from the block above reaches the caller unchanged, not wrapped. This
            // includes the IOExceptions built here and the NullPointerException from a null
            // target.
            throw sneakyThrow(thrown);
        }
    }

    // Realm code inlined into ResultHandler (Realm.where(...)), replaced there by calls to the library:
    // In execute, Realm.where(...):
                    realm.b();
                    // As a Realm.Transaction this body runs inside a write transaction, so all
                    // setters below take effect together.
                    RealmQuery query = new RealmQuery<>(realm, Note.class);

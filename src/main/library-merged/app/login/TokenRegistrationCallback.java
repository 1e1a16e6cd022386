// R8-merged library code (Firebase Messaging's token store-and-notify step) moved out of app.login.TokenRegistrationCallback; not built.
package app.login;

import android.content.SharedPreferences;

import tasks.EventPayload;
import tasks.Mapper;
import tasks.TaskResults;

import com.google.firebase.messaging.FirebaseMessaging;

    @Override
    public EventPayload map(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.owner;
        String str = this.id;
        com.google.firebase.messaging.a_2.a_3 storedToken = (com.google.firebase.messaging.a_2.a_3) this.extra;
        String token = (String) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.d(firebaseMessaging.d);
        String subtype = firebaseMessaging.e();
        String appVersion = firebaseMessaging.j.a();
        // Locks the store so the encode-and-write step is not interleaved with other writers.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, appVersion, System.currentTimeMillis());
            // Nothing is written when encoding yields null.
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(store.a(subtype, str), encoded);
                // commit() writes synchronously, so the value is persisted before the task
                // resolves.
                edit.commit();
            }
        }
        // Only a new token or a changed one reaches g; an unchanged token skips it.
        if (storedToken == null || !token.equals(storedToken.a)) {
            firebaseMessaging.g(token);
        }
        return TaskResults.forValue(token);
    }

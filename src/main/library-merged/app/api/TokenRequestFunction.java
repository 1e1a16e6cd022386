// R8-merged library code (Firebase Messaging's topic unsubscribe continuation) moved out of app.api.TokenRequestFunction; not built.
package app.api;

import eb.d0_2;
import eb.g0_2;

import java.util.Objects;

import t8.h_2;
import t8.i_2;
import io.realm.RealmQuery;

    @Override
    public final i_2 i(Object task) {
        String value = token;
        g0_2 subscriber = (g0_2) task;
        com.google.firebase.messaging.a_2 messaging = FirebaseMessaging.m;
        // A null task fails here with NullPointerException before any operation is built.
        Objects.requireNonNull(subscriber);
        // Tagged "U"; AuthRequestFunction builds the same operation with "S".
        d0_2 operation = new d0_2("U", value);
        i_2<Void> result = subscriber.e(operation);
        subscriber.g();
        return result;
    }

    // Realm code inlined into TokenRequestFunction (Realm.where(...)), replaced there by calls to the library:
    // In execute, Realm.where(...):
                realm.b();

                User result = new RealmQuery<User>(realm, User.class).e();

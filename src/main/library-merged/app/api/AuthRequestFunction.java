// R8-merged library code (Firebase Messaging's topic subscribe continuation) moved out of app.api.AuthRequestFunction; not built.
package app.api;

import eb.d0_2;
import eb.g0_2;

import java.util.Objects;

import t8.h_2;
import t8.i_2;

    @Override
    public final i_2 i(Object task) {
        String value = key;
        g0_2 subscriber = (g0_2) task;
        com.google.firebase.messaging.a_2 messaging = FirebaseMessaging.m;
        // A null task throws NullPointerException here.
        Objects.requireNonNull(subscriber);
        d0_2 operation = new d0_2("S", value);
        i_2<Void> result = subscriber.e(operation);
        subscriber.g();
        return result;
    }

// R8-merged library code (Firebase's device-type detector and component registrar processor) moved out of app.callback.ApiDispatcher; not built.
package app.callback;

import android.content.Context;
import android.os.Build;

import com.google.firebase.components.ComponentRegistrar;
import registry.RegistrarProcessor;
import version.VersionComponent;

import java.util.List;
import io.realm.RealmQuery;

    @Override
    public String detectDeviceType(Object obj) {
        Context context = (Context) obj;
        int i2 = Build.VERSION.SDK_INT;
        // Checks run in order, so a device reporting both TV and watch features counts as tv. The
        // automotive and embedded feature flags date from API 23 and 26, hence the SDK guards. No
        // match gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (i2 < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (i2 < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    // Realm code inlined into ApiDispatcher (Realm.where(...)), replaced there by calls to the library:
    // In e, Realm.where(...):
        realm.b();
        new RealmQuery<>(realm, User.class).d().c();

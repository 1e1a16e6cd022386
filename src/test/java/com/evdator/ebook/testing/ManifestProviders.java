package com.evdator.ebook.testing;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import app.data.AppPreferences;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Android creates the content providers of the manifest when the app's process starts; Robolectric does not
 * (its AndroidTestEnvironment leaves installContentProviders off). This creates them, highest initOrder first,
 * as the platform does: FirebaseInitProvider starts FirebaseApp this way, so that FirebaseMessaging can be had.
 * Each Robolectric test is a new process for the app, but library statics live on: FirebaseApp's are cleared first.
 * So do the app's: AppPreferences keeps the preferences object of the first test's Application (values set by an
 * earlier test, e.g. KEY_DATA_POPUP by a log-out, would show up in the next); it is emptied, as on a fresh install.
 */
public final class ManifestProviders {
    private ManifestProviders() {
    }

    @SuppressWarnings("unchecked")
    public static void install() throws Exception {
        FirebaseApp.clearInstancesForTest();
        AppPreferences.preferences.edit().clear().commit();
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        providers = providers.clone();
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo info : providers) {
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
            Robolectric.buildContentProvider(type).create(info);
        }
    }
}

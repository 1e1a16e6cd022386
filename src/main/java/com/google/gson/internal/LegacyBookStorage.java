package com.google.gson.internal;

import android.content.Context;
import android.os.Environment;

/**
 * Where earlier versions of the app kept books on the shared storage (the shrinker moved this
 * helper of the app's own into Gson's package).
 */
public final class LegacyBookStorage {
    private LegacyBookStorage() {
    }

    public static String externalStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}

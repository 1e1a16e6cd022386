package com.google.gson.internal;

import android.content.Context;

import java.io.File;

import app.db.CommonUtil;
import app.storage.StorageUtils;

/**
 * The app's storage places (the shrinker moved this holder of the app's own into Gson's package).
 * Evdator fills the folders at start; setSavePlace sets the books folder for the save place the user chose:
 * "external" (the app's external files folder), "secandary" (the SD card, when there is one) or
 * "internal" (the files folder).
 */
public final class AppStoragePaths {
    /** The books folder of the chosen save place, ending in "/books/". */
    public static String booksPath;
    /** The user fonts folder on the external storage, and its path ending in a slash. */
    public static File userFontDir;
    public static String userFontPath;
    /** Thumbnails: the folder and its path. */
    public static File thumbnailDir;
    public static String thumbnailPath;
    /** The cache folder. */
    public static File cacheDir;
    /** The fonts folder. */
    public static File fontDir;

    private AppStoragePaths() {
    }

    public static void setSavePlace(Context context, String savePath) {
        CommonUtil.checkParameterNotNull(context, "context");
        CommonUtil.checkParameterNotNull(savePath, "savePath");
        File root = context.getFilesDir();
        if (CommonUtil.areEqual(savePath, "external")) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                root = new File(external, ".evdator");
            }
        } else if (CommonUtil.areEqual(savePath, "secandary")) {
            String sdCard = StorageUtils.getSdCardPath(context);
            if (sdCard != null) {
                root = new File(sdCard, ".evdator");
            }
        }
        root.mkdirs();
        booksPath = root + "/books/";
    }
}

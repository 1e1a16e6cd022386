package com.google.gson.internal;

import java.io.File;

/**
 * The reader engines' storage paths (the shrinker moved this holder of the app's own into Gson's
 * package). Evdator fills every field at start: each folder as a File and as a path string.
 */
public final class ReaderStoragePaths {
    /** The root of the chosen save place. */
    public static File saveRoot;
    /** The books folder, ending in "/books/". */
    public static String booksPath;
    /** The book cache folder under the files folder. */
    public static String bookCachePath;
    /** The user fonts folder on the external storage, and its path ending in a slash. */
    public static File userFontDir;
    public static String userFontPath;
    /** Thumbnails: the folder and its path. */
    public static File thumbnailDir;
    public static String thumbnailPath;
    /** The cache folder and its path (downloads). */
    public static File cacheDir;
    public static String cachePath;
    /** The fonts folder and its path ending in "/fonts/". */
    public static File fontDir;
    public static String fontPath;

    private ReaderStoragePaths() {
    }
}

package com.google.gson.internal;

import java.io.File;

/**
 * The reader engines' storage paths (the shrinker moved this holder of the app's own into Gson's
 * package). Evdator fills every field at start: each folder as a File and as a path string.
 */
public final class k_2 {
    /** The root of the chosen save place. */
    public static File g;
    /** The books folder, ending in "/books/". */
    public static String h;
    /** The book cache folder under the files folder. */
    public static String i;
    /** The user fonts folder on the external storage, and its path ending in a slash. */
    public static File j;
    public static String k;
    /** Thumbnails: the folder and its path. */
    public static File l;
    public static String m;
    /** The cache folder and its path (downloads). */
    public static File n;
    public static String o;
    /** The fonts folder and its path ending in "/fonts/". */
    public static File p;
    public static String q;

    private k_2() {
    }
}

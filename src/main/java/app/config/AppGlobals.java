package app.config;

import android.app.Application;
import android.content.res.Resources;

import app.db.CommonUtil;

/**
 * Holds process-wide references that must be assigned before first read. Each getter reports a
 * null field through CommonUtil.throwLateinitError, under labels "bdbListener", "instance" and
 * "res" (the resources field). (The shrinker had merged a Play services settings loader into
 * this class; it stays in its library.)
 */
public final class AppGlobals {
    public static final AppGlobals INSTANCE = new AppGlobals();

    public static AppSettings bdbListener;
    public static Application instance;
    public static Resources resources;

    public static final AppSettings getBdbListener() {
        AppSettings settings = bdbListener;
        if (settings == null)
            CommonUtil.throwLateinitError("bdbListener");
        return settings;
    }

    public static final Application getApplication() {
        Application app = instance;
        if (app == null)
            CommonUtil.throwLateinitError("instance");
        return app;
    }

    public static final Resources getResources() {
        Resources res = resources;
        if (res == null)
            CommonUtil.throwLateinitError("res");
        return res;
    }
}

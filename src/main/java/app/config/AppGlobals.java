package app.config;

import android.app.Application;
import android.content.res.Resources;

import java.util.List;

import app.service.ServiceLocator;
import app.service.SettingsRepository;

import providers.ConfigProvider;
import providers.SharedState;

import app.db.CommonUtil;

/**
 * Holds process-wide references that must be assigned before first read. Each getter reports a
 * null field through CommonUtil.throwLateinitError, under labels "bdbListener", "instance" and
 * "res" rather than the field names.
 */
public final class AppGlobals implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new AppGlobals();

    public static AppSettings bdbListener;
    public static Application application;
    public static Resources resources;

    public static final AppSettings getBdbListener() {
        AppSettings settings = bdbListener;
        if (settings == null)
            CommonUtil.throwLateinitError("bdbListener");
        return settings;
    }

    public static final Application getApplication() {
        Application app = application;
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

    @Override
    public Object loadSettings() {
        List list = SharedState.items;
        // Asks ServiceLocator.settingsProvider for the repository on every call, so each load uses
        // whatever provider is current.
        return ((SettingsRepository) ServiceLocator.settingsProvider.get()).load();
    }
}

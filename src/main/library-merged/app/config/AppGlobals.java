// R8-merged library code (a Play services settings loader) moved out of app.config.AppGlobals; not built.
package app.config;

import java.util.List;

import app.service.ServiceLocator;
import app.service.SettingsRepository;

import providers.ConfigProvider;
import providers.SharedState;

    @Override
    public Object loadSettings() {
        List list = SharedState.items;
        // Asks ServiceLocator.settingsProvider for the repository on every call, so each load uses
        // whatever provider is current.
        return ((SettingsRepository) ServiceLocator.settingsProvider.get()).load();
    }

// R8-merged library code (a Remote Config provider) moved out of app.progress.BookRepository; not built.
package app.progress;

import providers.ConfigProvider;
import providers.SharedState;
import app.service.ConfigSource;
import app.service.RemoteServices;

import java.util.List;

    @Override
    public Object get() {
        List list = SharedState.entries;
        // Returns whatever the lazily created ConfigSource loads.
        return ((ConfigSource) RemoteServices.lazyConfig.getValue()).load();
    }

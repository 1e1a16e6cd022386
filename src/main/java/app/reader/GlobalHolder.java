package app.reader;

import providers.ConfigProvider;
import providers.SharedState;
import app.flags.FlagRegistry;
import app.flags.FlagValues;
import app.flags.ValueSupplier;
import app.http.HttpServer;
import app.ui.binding.BindingContext;

import java.util.List;

public final class GlobalHolder implements ValueSupplier, ConfigProvider {
    public static final ValueSupplier dataProviderA = new GlobalHolder();

    public static HttpServer httpServer = null;
    public static final ConfigProvider dataProviderB = new GlobalHolder();

    @Override
    public Object get() {
        List states = SharedState.states;
        return (int) ((FlagValues) FlagRegistry.supplier.get()).longValue();
    }

    public GlobalHolder() {
    }

    public GlobalHolder(BindingContext context) {
    }
}

// R8-merged library code (a Play services flag reader, its shared instances and constructor) moved out of app.reader.GlobalHolder; not built.
package app.reader;

import providers.ConfigProvider;
import providers.SharedState;
import app.flags.FlagRegistry;
import app.flags.FlagValues;
import app.flags.ValueSupplier;
import app.ui.binding.BindingContext;

import java.util.List;

    public static final ValueSupplier dataProviderA = new GlobalHolder();
    public static final ConfigProvider dataProviderB = new GlobalHolder();

    @Override
    public Object get() {
        List states = SharedState.states;
        return (int) ((FlagValues) FlagRegistry.supplier.get()).longValue();
    }

    public GlobalHolder(BindingContext context) {
    }

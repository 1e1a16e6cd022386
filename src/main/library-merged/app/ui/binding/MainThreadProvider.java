/*
 * Supplies the current thread flag value, read through ThreadFlagHolder's supplier, as a
 * ConfigProvider. It also offers a main-thread check that compares Looper instances. Two separate
 * instances are exposed, typed as ProviderMarker and as ConfigProvider.
 */
package app.ui.binding;

import android.os.Looper;

import app.flags.ThreadFlagHolder;
import app.flags.ThreadFlags;
import providers.ConfigProvider;
import providers.SharedState;

import java.util.List;

public class MainThreadProvider implements ProviderMarker, ConfigProvider {

    public static final ProviderMarker INSTANCE = new MainThreadProvider();

    public static final ConfigProvider provider = new MainThreadProvider();

    public static boolean isMainThread() {
        // On a thread without a Looper, myLooper returns null, so this is false there.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object value() {
        // Touches the shared flag list before the value is read.
        List entries = SharedState.entries;
        return ((ThreadFlags) ThreadFlagHolder.supplier.get()).threadValue();
    }
}

/*
 * Supplies the current settings flag value, read through SettingsFlagHolder's supplier, as a
 * ConfigProvider. Two instances are exposed, typed as ProviderMarker and as ConfigProvider.
 */
package app.ui.binding;

import app.flags.SettingsFlagHolder;
import app.flags.SettingsFlags;
import providers.ConfigProvider;
import providers.SharedState;

import java.util.List;

public final class SettingsProvider implements ProviderMarker, ConfigProvider {

  public static final ProviderMarker instance = new SettingsProvider();

  public static final ConfigProvider mainProvider = new SettingsProvider();

  @Override
  public Object value() {
    // Touches the shared flag list before the value is read.
    List entries = SharedState.entries;
    // The supplier's result is cast to SettingsFlags, so a supplier returning another type throws
    // ClassCastException.
    return ((SettingsFlags) SettingsFlagHolder.supplier.get()).settingsValue();
  }
}

/*
 * Empty marker interface that MainThreadProvider and SettingsProvider implement alongside
 * ConfigProvider.
 */
package app.ui.binding;

public interface ProviderMarker {
}

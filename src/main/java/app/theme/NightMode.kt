package app.theme

/** The app's night mode as the TTS settings sheet reads it: pref KEY_APP_THEME holds the ordinal. */
enum class NightMode {
    OFF,
    ON
}

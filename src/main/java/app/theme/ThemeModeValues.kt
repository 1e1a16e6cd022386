package app.theme

/** The app theme the user picked (pref KEY_APP_THEME holds the ordinal). */
enum class ThemeModeValues {
    LIGHT,
    DARK
}

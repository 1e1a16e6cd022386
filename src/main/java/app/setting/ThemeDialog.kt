/*
 * Shows a confirmation dialog from the settings screen that cannot be cancelled, styled dark or
 * light to match the current mode. invoke first works out whether the mode is dark, either from
 * the system night mode or from the stored theme index. It then builds the dialog with a positive
 * button handled by ConfirmDialogListener (argument 1) and a negative button that only dismisses
 * it. Because the class is a function type, callers run it by invoking the instance.
 */
package app.setting

import android.app.UiModeManager
import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.evdator.aladin.R
import com.evdator.ebook.ui.setting.SettingActivity

import app.click.ConfirmDialogListener
import app.bookreport.DismissDialogListener2
import app.data.AppPreferences
import app.theme.ThemeModeValues

class ThemeDialog(private val activity: SettingActivity) : () -> Unit
{
    override fun invoke()
    {
        val isDarkMode = if(AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false))
        {
            // Follow the system night mode
            when((activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode)
            {
                // Only MODE_NIGHT_YES counts as dark, so an automatic or unset system mode gives a
                // light dialog.
                UiModeManager.MODE_NIGHT_YES ->
                    true

                else -> false
            }
        }
        else
        {
            // Theme chosen in the app settings, the first one when none is stored
            val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
            // A stored -1 means nothing is saved and selects the first value, while an index at or
            // past the enum size throws.
            val theme = if(themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.values()[0]

            // Ordinal 0 gives light and 1 gives dark, and any further ordinal throws.
            when(theme.ordinal)
            {
                0 -> false
                1 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }

        val alertDialogBuilder = AlertDialog.Builder(activity,
            if(isDarkMode) R.style.Theme_AppCompat_Dialog_Alert
            else R.style.Theme_AppCompat_Light_Dialog_Alert)

        val message = activity.getString(R.string.st_alert_006)

        alertDialogBuilder.setMessage(message)

        // Back presses and outside taps do not close it, so the user must press one of the two
        // buttons.
        alertDialogBuilder.setCancelable(false)

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.accept), ConfirmDialogListener(activity, 1))

        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), DismissDialogListener2.DISMISS_ONLY)

        alertDialogBuilder.create().show()
    }
}

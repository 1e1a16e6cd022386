/*
 * Shows a confirmation dialog when invoked, styled dark or light to match the app's theme setting.
 * The cancel button only dismisses the dialog. The accept button hands the device, its index and
 * the adapter to DeviceRemoveDialogListener.
 */
package com.evdator.ebook.ui.setting

import android.app.UiModeManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Device
import app.data.AppPreferences
import app.setting.DeviceRemoveDialogListener
import app.theme.ThemeModeValues
import kotlin.jvm.internal.Lambda

internal class DeviceDialogFunction(private val activity: DeviceManagerActivity,
                                    private val messageResId: Int,
                                    private val device: Device?,
                                    private val index: Int,
                                    private val listener: DeviceManagerActivity.DeviceAdapter) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The theme is dark when the "use system mode" preference is on and the system night mode
        // is MODE_NIGHT_YES. Otherwise the stored app theme decides.
        val darkMode = if(AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)){
            (activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
        }else{
            val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
            // A missing theme preference reads as -1, so it falls back to the first
            // ThemeModeValues entry.
            val themeMode = if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.values()[0]
            // Ordinal 0 gives light and 1 gives dark. Any other ordinal throws, so no dialog
            // appears.
            when (themeMode.ordinal) {
                0 -> {
                    false
                }
                1 -> {
                    true
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        AlertDialog.Builder(activity, if(darkMode) R.style.Theme_AppCompat_Dialog_Alert else R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
            setMessage(messageResId)
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(R.string.accept, DeviceRemoveDialogListener(activity, device, index, listener))
        }.show()
    }
}

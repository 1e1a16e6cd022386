/*
 * On confirmation, turns off the mobile-data warning flag and then runs the wrapped action.
 */
package com.evdator.ebook.ui

import app.data.AppPreferences

internal class DataPopupCallback(
        private val doing: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (p1) {
            AppPreferences.putBoolean2("KEY_DATA_POPUP", false)
            doing()
        }
    }
}

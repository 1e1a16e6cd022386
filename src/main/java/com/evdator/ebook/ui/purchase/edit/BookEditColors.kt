package com.evdator.ebook.ui.purchase.edit

import app.deeplink.ThemeHelper

/** The theme's main colour as the edit screen reads it (ThemeHelper.getMainColorInt). */
val ThemeHelper.mainColorInt: Int get() = ThemeHelper.getMainColorInt()

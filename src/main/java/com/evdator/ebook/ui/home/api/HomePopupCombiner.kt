/*
 * Combines a notice response and an app-book response into one PopupModel through RxJava's
 * BiFunction. A live notice wins over a new-book popup. A user whose return flag is Y gets no
 * new-book popup, and otherwise PopupNone is returned.
 */
package com.evdator.ebook.ui.home.api

import app.data.AppPreferences
import app.model.AppSingletons
import app.popup.PopupModel

import io.reactivex.functions.BiFunction

import com.evdator.ebook.api.response.ResGetAppBook
import com.evdator.ebook.api.response.ResGetAppNotice
import com.google.android.material.datepicker.DateTextHelper


internal class HomePopupCombiner() : BiFunction<ResGetAppNotice, ResGetAppBook, PopupModel> {
    override fun apply(t1: ResGetAppNotice, t2: ResGetAppBook): PopupModel {
        // Only the first entry's end date is checked, and a null result from isNotPast counts as
        // past.
        if (!t1.getNotices().isNullOrEmpty()) {
            if (DateTextHelper.INSTANCE.isNotPast(
                    t1.getNotices()?.firstOrNull()
                        ?.getEndDate()
                ) == true
            ) {
                val storedDate =
                    AppPreferences.getStringOrNull("KEY_HOME_NOTICE_DATE_STRING")
                // A stored date that is not yet past suppresses the popup. With no stored date,
                // the popup is shown.
                if (storedDate == null || DateTextHelper.INSTANCE.isNotPast(
                        storedDate
                    ) != true) {
                    return PopupModel.PopupNotice(t1.getNotices())
                }
            }
        }

        // This runs after the notice check, so the flag blocks only the new-book popup.
        if (AppSingletons.versionStore.getCurrentUser()?.getUisReturnFlag() == "Y") {
            return PopupModel.PopupNone.INSTANCE
        }

        if (!t2.getAppbooks().isNullOrEmpty()) {
            if (DateTextHelper.INSTANCE.isNotPast(
                    t2.getAppbooks()?.firstOrNull()
                        ?.getEndDate()
                ) == true
            ) {
                val storedDate = AppPreferences.getStringOrNull(
                    "KEY_HOME_NEW_BOOK_DATE_STRING"
                )
                if (storedDate == null || DateTextHelper.INSTANCE.isNotPast(
                        storedDate
                    ) != true) {
                    return PopupModel.PopupNewBook(t2.getAppbooks())
                }
            }
        }

        return PopupModel.PopupNone.INSTANCE
    }
}

/*
 * Saves the text in et_discussion_text as a discussion Report. It shows progress first, then
 * chooses a request type: "U" to update the selected report or "A" to add a new one. It sends that
 * through api.GetReadDiscussionList for page 1 with size 100, observes the result on the main
 * thread, and routes success to ActivityAction(activity, 1) and errors to
 * CallbackDispatcher2(activity, 11). The subscription is tied to the activity's disposeBag.
 * Progress is hidden here only on the two paths that end without a request.
 */
package app.declaration.ui

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.click.FlagHelper
import app.image.LibrarySync
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.callback.CallbackDispatcher2
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity

class DiscussionSaveAction(
    private val activity: LoungeBookDiscussionListActivity
) : Function0<Unit> {
    override fun invoke() {
        FlagHelper.showProgress(activity)

        val type: String
        val report: Report?

        if (activity.onlyUserMode == "Y") {
            report = activity.selectedReport

            report?.content =
                activity.findViewById<EditText>(R.id.et_discussion_text)
                    .text
                    .toString()

            type = "U"
        } else {

            // With no selected report the text always becomes a new report.
            if (activity.selectedReport == null) {
                report = Report()
                report.setContent(
                    activity.findViewById<EditText>(R.id.et_discussion_text)
                        .text
                        .toString()
                )
                type = "A"
            } else {
                // Both sides are trimmed before comparing, so "abc " and "abc" count as unchanged
                // and do not trigger an update.
                if (activity.selectedReport!!.getContent().toString()
                        .trim() != activity.findViewById<EditText>(R.id.et_discussion_text)
                        .text
                        .toString()
                        .trim()
                ) {
                    report = activity.selectedReport
                    report?.setContent(
                        activity.findViewById<EditText>(R.id.et_discussion_text)
                            .text
                            .toString()
                    )
                    type = "U"
                } else {
                    // Unchanged text while editing just leaves edit mode and sends no request.
                    if(activity.isEditing) {
                        activity.isEditing = false
                        activity.resetEditText()
                        FlagHelper.hideProgress(activity)

                        return
                    } else {
                        // Unchanged text outside edit mode is posted again as a new report.
                        report = Report()
                        report.setContent(
                            activity.findViewById<EditText>(R.id.et_discussion_text)
                                .text
                                .toString()
                        )
                        type = "A"
                    }
                }
            }
        }

        // The request is made only with a user token. Without one, the screen falls back to the
        // empty state and the go-to-top button is hidden.
        if(LibrarySync.userToken != null) {
            activity.api.GetReadDiscussionList(
                LibrarySync.userToken,
                type,
                activity.bookCode,
                activity.onlyUserMode,
                1,
                100,
                report,
                1
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActivityAction(activity, 1),
                    CallbackDispatcher2(activity, 11)
                ).addTo(activity.disposeBag)
        } else {
            activity.showEmptyState()
            activity.resetEditText()
            activity.findViewById<ImageView>(R.id.iv_gotop).visibility = View.GONE
            FlagHelper.hideProgress(activity)
        }
    }
}

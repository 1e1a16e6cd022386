/*
 * Handles clicks for many screens through one View.OnClickListener. The action id given at
 * construction picks a branch in onClick, and that branch casts target to the screen type it
 * expects before acting on it. Most branches close or navigate away from a screen, or change its
 * views or view-model state. A few do more: they start a network request, open a dialog or a
 * challenge, or change a spinner's popup through reflection. The companion object holds the action
 * ids, and any id without its own branch falls to the final else branch.
 */
package app.click

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.navigation.fragment.NavHostFragment
import app.bookfilter.FilterFragment
import app.home.bookinfo.UpdateBookInfoActivity2
import app.bookreport.BookReportFragment
import app.callback.CallbackDispatcher2
import app.callback.ReactiveCallbackRouter
import app.challenge.ChallengeType
import app.challenge.dialog.ChallengeFragment
import app.challenge.dialog.ChallengeStartDialog
import app.challenge.dialog.ViewModelFragment
import app.data.AppPreferences
import app.declaration.ui.BookDiscussionSearchFragment
import app.declaration.ui.CommentUpdateTask
import io.reactivex.rxkotlin.addTo
import app.home.NoticeDialogFragment
import app.home2.RecommendGroupAdapter
import app.notes2.DeleteNotesAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.tts2.TtsSettingDialog
import app.util.ImageLoader
import app.util.showConfirmDialog
import android.widget.Toast
import app.listeners.BaseViewerViewModel
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.ui.home.HomeActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.purchase.search.SearchListActivity
import com.evdator.ebook.ui.push.PushActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.setting.ChangePasswordActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.evdator.ebook.ui.viewer.comic.toc.ComicTocMainFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment
import java.util.Locale

/**
 * The pair (target, action) must match: each branch casts target without checking, so a listener
 * built with the wrong target type throws ClassCastException on click rather than when it is
 * built.
 */
class ActionClickListener(val target: Any, val action: Int): View.OnClickListener {

    /**
     * The view argument v is not used; all context comes from target and action.
     */
    override fun onClick(v: View?) {
        when(action) {

            VOLUME_KEY_GUIDE_DISMISS -> {
                val dialog = target as AlertDialog
                // The preference is written before the dialog is dismissed, so the flag is stored
                // as false even though the dismissal follows.
                AppPreferences.putBoolean2("KEY_FIRST_VOLUMNE_KEY_ACTION", false)
                dialog.dismiss()
            }

            CHANGE_NAME_CANCEL -> {
                val renameDialog = target as RenameDialog
                // The safe call means nothing happens if the rename dialog has no dialog attached.
                renameDialog.dialog?.dismiss()
            }

            HOME_OPEN_PUSH -> {
                val activity = target as HomeActivity
                activity.startActivity(Intent(activity.applicationContext, PushActivity::class.java))
                // Passing 0 for both animations turns off the window transition for the push
                // screen.
                activity.overridePendingTransition(0, 0)
            }

            REQUEST_CONTENT_LIKE -> {
                val activity = target as UpdateBookInfoActivity2
                // The progress indicator shows before the request is built; hiding it is left to
                // the callbacks passed to the observer.
                FlagHelper.showProgress(activity)
                val request = activity.api.GetContentLike(activity.bookCode).observeOn(AndroidSchedulers.mainThread())
                // ConsumerSingleObserver takes a success consumer and an error consumer, here
                // ReactiveCallbackRouter and CallbackDispatcher2, both given the activity and the
                // same id 6.
                val observer = ConsumerSingleObserver(ReactiveCallbackRouter(activity, 6), CallbackDispatcher2(activity, 6))
                request.subscribe(observer)
                // Adding the observer to activity.disposables ties the subscription to the
                // activity's composite, so it is disposed together with the activity's other
                // subscriptions.
                observer.addTo(activity.disposables)
            }

            VIEW_SCROLL_UP -> {
                (target as UpdateBookInfoActivity).binding.scrollView.smoothScrollTo(0, 0)
            }

            HOME_NOTICE_DISMISS_LISTENR -> {
                val fragment = target as NoticeDialogFragment
                // The listener gets the pair (3, "KEY_HOME_NOTICE_DATE_STRING") before the
                // fragment closes; a null listener skips the callback, but the dismissal still
                // happens.
                fragment.listener?.onResult(UiAction.IntStringPair(3, "KEY_HOME_NOTICE_DATE_STRING"))
                fragment.dismiss()
            }

            RECOMMEND_NOTIFY_DATA_SET_CHANGED -> {
                (target as RecommendGroupAdapter).notifyDataSetChanged()
            }

            REPORT_ACTION_VIEW_GONE -> {
                val fragment = (target as BookReportFragment)
                // The share icon is hidden after the report view is scrolled back to its top.
                fragment.binding.scrollView.scrollY = 0
                fragment.binding.shareIcon.visibility = View.GONE
            }

            FILTER_SUBMIT -> {
                (target as FilterFragment).let { fragment ->
                    val activity = fragment.activity
                    // The fragment's host is checked at runtime: a null activity, or a host other
                    // than PurchaseActivity, makes this click do nothing.
                    if (activity is PurchaseActivity) {
                        activity.hideSortPanel()
                    }
                }
            }

            SEARCH_LIST_FINISH -> {
                (target as SearchListActivity).finish()
            }

            SHOW_BOTTOM_DIALOG_FRAGMENT_UP_DOWN -> {
                val activity = target as LoungeBookDiscussionListActivity
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.discussin_dial)
                // With setCancelable(false) the back key does not close this dialog; only the
                // confirm button, handled by ClickDispatcher3 with id 10, is wired to respond.
                dialog.setCancelable(false)
                val confirmButton = dialog.findViewById<View>(R.id.confirm_button) as LinearLayout
                confirmButton.setOnClickListener(ClickDispatcher3(dialog, 10))
                dialog.show()
            }

            REPORT_DETAIL_FAVORITE -> {
                val activity = target as LoungeBookReportDetailActivity
                // Own reports can't be marked as favorite
                if (activity.userId != activity.report.userid) {
                    // The favorite update runs as a CommentUpdateTask passed to checkNetworkThen,
                    // so the network check decides whether it runs.
                    activity.checkNetworkThen(CommentUpdateTask(activity))
                } else {
                    activity.showMessageRes(R.string.msg_can_not_favorite_my_write)
                }
            }

            REPORT_LIST_CANCEL_EDIT -> {
                val activity = target as LoungeBookReportListActivity
                activity.togglePrivateArea(false)
                // Clearing the private-area edit also resets checkedPrivateStatus to -1.
                activity.checkedPrivateStatus = -1
            }

            BOOK_DISCUSSION_ACTION_EXPAND_SEARCH -> {
                val fragment = (target as BookDiscussionSearchFragment)
                // The query field is cleared before searchDiscussions is called, so the search
                // runs with an empty string and the text input matches it.
                fragment.query = ""
                fragment.binding.headerContent.inputField.setText("")
                fragment.searchDiscussions(fragment.query)
            }

            CHANGE_PASSWORD_FINISH -> {
                (target as ChangePasswordActivity).finish()
            }

            DEVICE_MANAGER_FINISH -> {
                (target as DeviceManagerActivity).finish()
            }

            CHALLENGE_MIN_CHECK_AND_START -> {
                val fragment = target as ChallengeFragment<*>
                // Empty or non-numeric input makes toInt throw, and the catch turns it into 0, so
                // such input is handled like any value under the minimum.
                val targetValue = try {
                    fragment.binding.searchInput.text.toString().toInt()
                } catch (e: java.lang.Exception) {
                    0
                }

                // The minimum is 5 and 5 itself passes: "3" or "abc" resets the field to 5 and
                // shows a toast, while "5" or "12" goes on to start the challenge.
                if (targetValue < 5) {
                    fragment.binding.searchInput.setText("${5}")
                    val message = when(fragment.getViewModel3().type.value) {
                        ChallengeType.Page -> {  String.format(Locale.getDefault(), fragment.getString(R.string.challenge_mode_min_info_page), 5) }
                        ChallengeType.Time -> {  String.format(Locale.getDefault(), fragment.getString(R.string.challenge_mode_min_info_time), 5) }
                        else -> return
                    }

                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                } else {
                    var startDialog: ChallengeStartDialog<*>? = null
                    val type = fragment.getViewModel3().type.value

                    when(type) {
                        ChallengeType.Time -> {
                            // The chosen type and the view model's time total are saved to
                            // preferences before the start dialog is built.
                            AppPreferences.putEnum("KEY_CHALLENGE_TYPE", type)
                            AppPreferences.putInt2("KEY_CHALLENGE_LAST_TIME", fragment.getViewModel3().timeState.total)
                            startDialog = ChallengeStartDialog(fragment.clazz as Class<BaseViewerViewModel>, null)
                            val bundle = Bundle()
                            bundle.putSerializable("KEY_TYPE", type)
                            // The type is passed to the dialog as a Serializable under "KEY_TYPE".
                            startDialog.arguments = bundle
                        }

                        ChallengeType.Page -> {
                            AppPreferences.putEnum("KEY_CHALLENGE_TYPE", type)
                            AppPreferences.putInt2("KEY_CHALLENGE_LAST_PAGE", fragment.getViewModel3().pageState.total)
                            startDialog = ChallengeStartDialog(fragment.clazz as Class<BaseViewerViewModel>, null)
                            val bundle = Bundle()
                            bundle.putSerializable("KEY_TYPE", type)
                            startDialog.arguments = bundle
                        }

                        else -> {}
                    }

                    // For a type other than Time or Page startDialog stays null, so nothing is
                    // shown, but the challenge fragment is still dismissed on the next line.
                    startDialog?.show(fragment.requireActivity().supportFragmentManager, startDialog.tag)
                    fragment.dismiss()
                }
            }

            CHALLENGE_FINISH -> {
                val fragment = target as ViewModelFragment<*>
                // Stopping is left to the view model of the ViewModelFragment target.
                fragment.viewModel.stopChallenge()
            }

            EPUB_TOC_FINISH -> {
                val fragment = target as ComicTocMainFragment
                // Closes the table of contents by popping one step in the navigation graph, not by
                // finishing the activity.
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            EPUB_ANNOTATION_EDIT -> {
                val fragment =  target as EpubAnnotationFragment
                // The toolbar button's selected state holds the edit mode, so each click flips it
                // and the rest of the branch follows the new value.
                val editMode = !fragment.tvToolbarEdit.isSelected
                fragment.tvToolbarEdit.isSelected = editMode
                if (!editMode) {
                    // Leaving edit mode restores the first label, hides the edit area and removes
                    // the list's bottom padding.
                    fragment.tvToolbarEdit.text = "편집"
                    fragment.editArea.visibility = View.GONE
                    fragment.recyclerView.setPadding(0, 0, 0, 0)
                } else {
                    fragment.tvToolbarEdit.text = "취소"
                    fragment.editArea.visibility = View.VISIBLE
                    // Entering edit mode shows the edit area and adds a bottom padding of 60dp,
                    // converted to pixels with the application's display metrics.
                    fragment.recyclerView.setPadding(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f,
                            Evdator.getInstance().resources.displayMetrics).toInt())
                }
                fragment.updateSelectionButtons()
                fragment.adapter.selectMode = editMode
                // notifyDataSetChanged redraws every row so that each row picks up the new
                // selectMode.
                fragment.adapter.notifyDataSetChanged()
            }

            EPUB_SETTING_FABRIC -> {
                val fragment = target as EpubSettingFragment
                try {
                    // Make the spinner's popup non-focusable before opening it
                    val spinnerClass: Class<*>
                    val popupWindowClass: Class<*>
                    // The class that declares the private fields depends on the spinner type:
                    // AppCompatSpinner pairs with the AppCompat ListPopupWindow, and a plain
                    // Spinner pairs with the framework ListPopupWindow.
                    if (fragment.pageEffectSpinner is AppCompatSpinner) {
                        spinnerClass =  AppCompatSpinner::class.java
                        popupWindowClass =  ListPopupWindow::class.java
                    } else {
                        spinnerClass =  Spinner::class.java
                        popupWindowClass =  android.widget.ListPopupWindow::class.java
                    }
                    val popupField = spinnerClass.getDeclaredField("mPopup")
                    popupField.isAccessible = true

                    // First the spinner's private "mPopup" field is read; if it holds the expected
                    // popup wrapper, that wrapper's own "mPopup" field gives the PopupWindow whose
                    // focusable flag is changed.
                    val popupWindowObject = popupField[fragment.pageEffectSpinner]
                    if (popupWindowClass.isInstance(popupWindowObject)) {
                        val popupWindowClassField = popupWindowClass.getDeclaredField("mPopup")
                        popupWindowClassField.isAccessible = true
                        val popupObj = popupWindowClassField[popupWindowObject]
                        if (popupObj is PopupWindow) {
                            popupObj.isFocusable = false
                        }
                    }
                } catch (e: Exception) {
                }

                fragment.pageEffectSpinner.performClick()
            }

            ACTION_PITCH_DOWN -> {
                val dialog = target as TtsSettingDialog
                // The pitch index goes down by one but never below 2: 5 becomes 4, 3 becomes 2,
                // and 2 or any lower value is set to 2.
                if (dialog.pitchIndex > 2) {
                    dialog.pitchIndex = dialog.pitchIndex - 1
                } else {
                    dialog.pitchIndex = 2
                }
                // refreshPitch is called with the new index, including when it was left at 2.
                dialog.refreshPitch(dialog.pitchIndex)
            }

            NEW_AUDIO_FINISH -> {
                val fragment = target as NewAudioMainFragment
                // Finishes the whole host activity instead of navigating within the fragment.
                fragment.requireActivity().finish()
            }

            NEW_AUDIO_DELETE_NOTES -> {
                val fragment = target as NewAudioReadNoteFragment
                val notes = fragment.noteListViewModel.notes.value
                // A null note list does nothing; otherwise the confirm message is formatted with
                // the number of notes.
                notes?.let {
                    val message = fragment.getString(R.string.remove_bookmark_cnt22, notes.size)
                    fragment.showConfirmDialog(
                            msg = message,
                            action = DeleteNotesAction(fragment, notes)
                    )
                }
            }

            // The skip time steps up by 5 with a cap of 60. For example, 50 becomes 55 and 58
            // becomes 60. The result goes to mutableNextSkipTime, which nextSkipTime shows. A null
            // value does nothing.
            NEW_AUDIO_SKIP_TIME -> {
                val fragment = target as NewAudioSettingFragment
                val viewModel = fragment.viewModel
                viewModel.nextSkipTime.value?.let {
                    val newValue = it + 5
                    var result = newValue

                    // The check uses >=, so a sum of exactly 60 also ends up as 60.
                    if (newValue >= 60) {
                        result = 60
                    } else {
                        result = newValue
                    }

                    viewModel.mutableNextSkipTime.value = result
                }

            }

            NEW_AUDIO_TIMER_FINISH -> {
                val fragment = target as NewAudioTimerFragment
                // This branch and the next two close their fragment with the same navigateUp call
                // and differ only in the target type.
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            TOC_FINISH -> {
                val fragment = target as NewAudioTocFragment
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            PDF_SEARCH_FINISH -> {
                val fragment = target as PDFAnnotationFragment
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            PDF_FILE_FINISH -> {
                val fragment = target as PDFMainFragment
                // The fragment can be detached from its activity, and in that case the click does
                // nothing.
                if (fragment.activity != null) {
                    fragment.activity!!.finish()
                }
            }

            // Every other action id belongs to PDFStyleSettingFragment
            else -> {
                val fragment = target as PDFStyleSettingFragment
                fragment.dismiss()
            }
        }
    }

    /**
     * Each id from 0 to 28 has its own branch in onClick; an id not listed here falls to the else
     * branch.
     */
    companion object {

        const val VOLUME_KEY_GUIDE_DISMISS = 0

        const val CHANGE_NAME_CANCEL = 1

        const val HOME_OPEN_PUSH = 2

        const val REQUEST_CONTENT_LIKE = 3

        const val VIEW_SCROLL_UP = 4

        const val HOME_NOTICE_DISMISS_LISTENR = 5

        const val RECOMMEND_NOTIFY_DATA_SET_CHANGED = 6

        const val REPORT_ACTION_VIEW_GONE = 7

        const val FILTER_SUBMIT = 8

        const val SEARCH_LIST_FINISH = 9

        const val SHOW_BOTTOM_DIALOG_FRAGMENT_UP_DOWN = 10

        const val REPORT_DETAIL_FAVORITE = 11

        const val REPORT_LIST_CANCEL_EDIT = 12

        const val BOOK_DISCUSSION_ACTION_EXPAND_SEARCH = 13

        const val CHANGE_PASSWORD_FINISH = 14

        const val DEVICE_MANAGER_FINISH = 15

        const val CHALLENGE_MIN_CHECK_AND_START = 16

        const val CHALLENGE_FINISH = 17

        const val EPUB_TOC_FINISH = 18

        const val EPUB_ANNOTATION_EDIT = 19

        const val EPUB_SETTING_FABRIC = 20

        const val ACTION_PITCH_DOWN = 21

        const val NEW_AUDIO_FINISH = 22

        const val NEW_AUDIO_DELETE_NOTES = 23

        const val NEW_AUDIO_SKIP_TIME = 24

        const val NEW_AUDIO_TIMER_FINISH = 25

        const val TOC_FINISH = 26

        const val PDF_SEARCH_FINISH = 27

        const val PDF_FILE_FINISH = 28
    }
}

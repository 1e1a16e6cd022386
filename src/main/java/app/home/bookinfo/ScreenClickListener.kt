/*
 * Carries a target and a kind, and on each click runs the single branch for that kind. Each branch
 * first casts target to the class it expects, which also smart-casts target for the rest of the
 * branch. A null target or a target of another class throws on click, so every creator must pair
 * the kind with the matching screen. Branches mostly call into the target's own views, view models
 * and adapters, or start an activity. Kind 21 and above, and negative kinds, fall to the final PDF
 * navigation branch.
 */
package app.home.bookinfo

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.challenge.dialog.ChallengeEndDialog
import app.challenge.dialog.ChallengeFragment
import app.challenge.dialog.ChallengeSettingDialog
import app.click.UiAction
import com.evdator.ebook.db.data.Note
import app.declaration.ui.BookDiscussionSearchFragment
import app.home.InfoDialogFragment
import app.home2.BaseRecommendDetailActivity
import app.home2.DeferredAction
import app.home2.HomeFragment
import app.report.PresenterFragment
import com.google.gson.internal.ShareImageHelper
import ui.download.MainDownloadBookFragment
import ui.readbook.MainReadBookFragment
import app.challenge.ChallengeType
import com.evdator.aladin.R
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2
import com.evdator.ebook.ui.purchase.report.ReportRecommendReadBookActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment

class ScreenClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as UpdateBookInfoActivity
                val sharingHelper = ShareImageHelper.INSTANCE
                // The cover image is saved through the helper before the share intent is built.
                // The string templates below print a missing title, writer, publisher or date as
                // "null".
                sharingHelper.saveImage(activity, activity.binding.coverImage)
                val shareIntent = sharingHelper.shareIntent(
                    activity,
                    "책 제목 : ${activity.book.title}\n 저자 : ${activity.book.writer}\n 출판사 : ${activity.book.publisher}\n 출판일 : ${activity.book.publishdate}"
                )
                activity.startActivity(Intent.createChooser(shareIntent, "도서 정보 공유하기"))
            }

            1 -> {
                val fragment = target as InfoDialogFragment
                // The result is sent only when a listener is set, but the dialog is dismissed
                // either way.
                fragment.listener?.onResult(UiAction.IntStringPair(2, "KEY_HOME_INFO_DATE_STRING"))
                fragment.dismiss()
            }

            2 -> {
                target as BaseRecommendDetailActivity
                target.finish()
            }

            3 -> {
                target as HomeFragment
                // If the fragment's binding or root layout is gone, nothing is posted. Otherwise
                // the deferred action runs on a later pass of the view's message queue, not inside
                // this click.
                target.binding?.rootLayout?.post(DeferredAction(target, 0))
            }

            4 -> {
                target as BookReportDetailActivity
                target.findViewById<NestedScrollView>(R.id.sv_book_report_area).scrollY = 0
                target.findViewById<ImageView>(R.id.iv_goto_top).visibility = View.GONE
            }

            5 -> {
                // Throws if the fragment is detached (null activity) or hosted by an activity
                // other than PurchaseActivity.
                target as MainDownloadBookFragment
                (target.activity as PurchaseActivity).showSortPanel(1)
            }

            6 -> {
                target as MainReadBookFragment
                // Throws if the fragment is no longer attached to a context.
                val context = target.context!!
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val wimaxNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val bluetoothNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

                // Online if any of the four legacy network types reports connected. A type the
                // device lacks returns null info, which counts as not connected.
                val isConnected = (wifiNetwork?.isConnected == true) ||
                        (mobileNetwork?.isConnected == true) ||
                        (wimaxNetwork?.isConnected == true) ||
                        (bluetoothNetwork?.isConnected == true)

                if (!isConnected) {
                    // Shows the offline alert with a callback that does nothing.
                    EvdatorActivity.showResAlert(target.activity as EvdatorActivity, R.string.ml_alert_034) {}
                } else {
                    // The bottom sheet is hidden both before and after the discussion list is
                    // launched.
                    target.getBinding().bookMoreBottomView.root.visibility = View.GONE
                    val intent = Intent(target.context, LoungeBookDiscussionListActivity::class.java).apply {
                        // A null book code throws here. The other extras are passed even when
                        // null.
                        putExtra("bookcode", target.myBook.bookcode!!)
                        putExtra("title", target.myBook.title)
                        putExtra("writer", target.myBook.writer)
                        putExtra("publish", target.myBook.publisher)
                        putExtra("imageUrl", target.myBook.coverurl)
                        putExtra("onlyuser", "N")
                    }
                    // With SINGLE_TOP and CLEAR_TOP, an existing discussion list in the task is
                    // brought forward and gets the new intent, and the activities above it are
                    // finished.
                    target.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    target.getBinding().bookMoreBottomView.root.visibility = View.GONE
                }
            }

            7 -> {
                target as ReadNoteDetailActivityV2
                target.binding.itemList.apply {
                    // Scrolls up by a third of the list's height using integer division, so a
                    // height of 900 gives scrollBy(0, -300).
                    val offset = -height / 3
                    scrollBy(0, offset)
                }
            }

            8 -> {
                target as PresenterFragment
                val intent = Intent(target.context, ReportRecommendReadBookActivity::class.java).apply {
                    putExtra("yearNow", target.yearNow)
                }
                target.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }

            9 -> {
                target as PurchaseSearchActivity
                target.binding.etSearch.requestFocus()
                // Focus is requested first, and the deferred action with kind 2 is queued to run
                // after this click finishes.
                target.binding.etSearch.post(DeferredAction(target, 2))
            }

            10 -> {
                target as LoungeDiscussionDetailActivity
                // The status update runs with false before privateStatus is reset to -1.
                target.updatePrivateStatus(false)
                target.privateStatus = -1
            }

            11 -> {
                target as BookDiscussionSearchFragment
                // Animates the results list back to the first row.
                target.binding.listRecycler.smoothScrollToPosition(0)
            }

            12 -> {
                target as ChallengeEndDialog<*>
                target.dismiss()
            }

            13 -> {
                target as ChallengeFragment<*>
                target.getViewModel3().mutableType.value = ChallengeType.Page
            }

            14 -> {
                target as ChallengeSettingDialog<*>
                target.showDialog()
            }

            15 -> {
                target as TallaRenFragment
                val spinner = target.spPageEffect

                // Keep the dropdown popup from taking focus when it opens
                try {
                    val spinnerClass = if (spinner is AppCompatSpinner) AppCompatSpinner::class.java else Spinner::class.java
                    val popupClass = if (spinner is AppCompatSpinner) ListPopupWindow::class.java else android.widget.ListPopupWindow::class.java

                    val spinnerPopupField = spinnerClass.getDeclaredField("mPopup")
                    spinnerPopupField.isAccessible = true
                    val popupWindow = spinnerPopupField.get(spinner)

                    if (popupClass.isInstance(popupWindow)) {
                        val popupField = popupClass.getDeclaredField("mPopup")
                        popupField.isAccessible = true
                        val popup = popupField.get(popupWindow)

                        if (popup is PopupWindow) {
                            popup.isFocusable = false
                        }
                    }
                } catch (e: Exception) {
                }

                // Opens the spinner's dropdown the same way a tap on it would.
                spinner.performClick()
            }

            16 -> {
                target as FragmentActivity
                // popBackStack only queues the pop, so the overlays below are removed before the
                // fragment actually leaves.
                target.supportFragmentManager.popBackStack()
                // Remove the overlay views tagged "arrowDown"
                val rootView = target.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // Walking from the last child down to the first keeps indices still to be visited
                // stable. With children 0 to 2, removing 2 leaves 0 and 1 where they were.
                for (i in rootView.childCount - 1 downTo 0) {
                    val childView = rootView.getChildAt(i)
                    if (childView?.tag == "arrowDown") {
                        rootView.removeView(childView)
                    }
                }
            }

            17 -> {
                target as EpubAnnotationFragment
                target.editArea.visibility = View.VISIBLE
                target.selectedIds.clear()
                // Selection ids are rebuilt from the view model's items. Null items leave the
                // selection empty, and a note without an id throws.
                target.annotationViewModel.items?.forEach { note ->
                    target.selectedIds.add(note.id!!)
                }
                target.adapter.apply {
                    selectedNotes.clear()
                    // Every adapter item is cast to Note, and the full notify redraws each row as
                    // selected.
                    items.forEach { selectedNotes.add(it as Note) }
                    notifyDataSetChanged()
                }
                target.updateSelectionButtons()
            }

            18 -> {
                target as NewAudioMainFragment
                target.getViewModel().skipBackward()
            }

            19 -> {
                target as NewAudioSettingFragment
                // Keep-screen-on is set to the opposite of the button's current selected state;
                // the button's own state is not changed here.
                target.getViewModel().mutableKeepScreenOn.value = !view.isSelected
            }

            20 -> {
                target as PDFAnnotationFragment
                target.bookmarkAdapter.apply {
                    // Selects every bookmark only when not all are selected yet. With 3 of 5
                    // selected all 5 become selected, while 5 of 5 stays as is, so a repeat click
                    // never clears the selection.
                    if (selectedItems.size != bookmarks.size) {
                        selectedItems.clear()
                        bookmarks.forEach { selectedItems.add(it) }
                        notifyDataSetChanged()
                    }
                }
                // Runs whether or not the selection changed, with the total bookmark count.
                target.updateSelectionColors(target.bookmarkAdapter.bookmarks.size)
            }

            else -> {
                target as PDFMainFragment
                // Opens the table of contents from the PDF main screen through that screen's nav
                // controller.
                NavHostFragment.findNavController(target).navigate(R.id.action_pdf_main_fragment_to_pdf_toc_fragment, null)
            }
        }
    }
}

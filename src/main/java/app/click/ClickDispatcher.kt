/*
 * Routes one click to a screen-specific action. onClick switches on the integer kind, casts target
 * to the activity, fragment, dialog or view that kind expects, and then finishes, navigates,
 * toggles state or starts another screen on it. Nothing is stored between clicks. Each instance
 * holds only the pair it was built with, so the caller must match each kind with a target of the
 * right type, or the cast throws ClassCastException. Any kind outside 0 through 27 falls into the
 * else branch, which treats target as a PDFAnnotationFragment. Several branches act on shared
 * singletons such as DownloadManager, AudioConnection and AppSingletons instead of the target
 * alone.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment

import com.evdator.aladin.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.CSActivity
import com.evdator.ebook.ui.custom_view.CategoryListView
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.home.event.EventWebViewActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2
import com.evdator.ebook.ui.purchase.report.ReportRecommendReadBookActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.setting.NoticeContentActivity
import com.evdator.ebook.ui.setting.OpenLicenseActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.AutoScrollFragment
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment

import app.bookreport.FinishActivityAction
import app.bookreport.NoOpAction
import app.callback.DownloadManager
import app.readingtime.LoadEvent
import app.model.AppSingletons
import app.state2.ViewEvent
import app.audio.player.AudioConnection
import app.listeners.BaseViewerViewModel
import app.home2.HomeFragment
import app.home.bookinfo.HomeActivity2
import app.challenge.dialog.ChallengeFragment
import app.challenge.dialog.ChallengeSettingDialog
import app.challenge.dialog.ChallengeStartDialog
import app.declaration.ui.BookDiscussionSearchFragment
import app.report.PresenterFragment
import ui.download.MainDownloadBookFragment
import ui.readbook.IgnoreBooleanLambda
import ui.readbook.MainReadBookFragment
import ui.readbook.ReadBookEditLambda
import app.challenge.ChallengeType

// 여러 화면이 함께 쓰는 클릭 리스너. kind 값에 따라 target 에 대해 실행할 동작이 정해진다.
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Every branch except kind 27 ignores the clicked view and acts only on target; kind 27 reads
     * the view's selected state.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as CSActivity
                activity.finish()
            }

            1 -> {
                val categoryListView = target as CategoryListView
                // Passing isOpen == false inverts the state: an open view gets false and a closed
                // one gets true.
                categoryListView.setOpen(categoryListView.isOpen == false)
            }

            2 -> {
                val activity = target as HomeActivity2
                // The Wi-Fi settings screen is opened by its action string, so any result comes
                // back with request code 0.
                activity.startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 0)
            }

            3 -> {
                val activity = target as UpdateBookInfoActivity
                // The != true test counts a null value as not written and sends it down the write
                // path; only an explicit true opens the existing report detail.
                if (activity.getReadBookModel().isReportWritten.value != true) {
                    val connmanager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mobile = connmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    val wifi = connmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    val wimax = connmanager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                    val bluetooth = connmanager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

                    // The device counts as connected when at least one of the four transports
                    // reports isConnected, and a null NetworkInfo counts as disconnected. Example:
                    // wifi null and mobile connected gives true.
                    val isConnect = !((wifi == null || !wifi.isConnected) && (mobile == null || !mobile.isConnected) && (wimax == null || !wimax.isConnected) && (bluetooth == null || !bluetooth.isConnected))

                    if (isConnect) {
                        val readbook = activity.readBook
                        if (readbook == null) {
                            Toast.makeText(activity, "완독한 도서만 가능 합니다.", Toast.LENGTH_SHORT).show()
                        } else {
                            // Only a finishread above zero opens the editor. Zero or less shows
                            // the same toast as a missing readBook.
                            if (readbook.finishread!! > 0) {
                                val intent = Intent(activity, BookReportWriteActivityV2::class.java).apply {
                                    // CLEAR_TOP together with SINGLE_TOP reuses an existing
                                    // BookReportWriteActivityV2 on the back stack instead of
                                    // stacking a second instance.
                                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                }
                                intent.putExtra("bookcode", activity.book.bookcode)
                                intent.putExtra("imageUrl", activity.book.coverurl)
                                intent.putExtra("title", activity.book.title)
                                intent.putExtra("writer", activity.book.writer)
                                // An isEdit of false and an empty content extra open the writer
                                // for a new report rather than an edit.
                                intent.putExtra("isEdit", false)
                                intent.putExtra("content", "")
                                activity.startActivity(intent)
                            } else {
                                Toast.makeText(activity, "완독한 도서만 가능 합니다.", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Toast.makeText(activity, "네트워크 연결을 확인해 주세요.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val intent = Intent(activity, BookReportDetailActivityV2::class.java)
                    // Only the book code is passed, with hasreportdata false; the report itself is
                    // not put in the intent.
                    intent.putExtra("hasreportdata", false)
                    intent.putExtra("bookcode", activity.bookCode)
                    activity.startActivity(intent)
                }
            }

            4 -> {
                val fragment = target as HomeFragment
                val intent = Intent(fragment.requireActivity(), EventWebViewActivity::class.java)
                // These are the same reuse flags as kind 3, here applied to the event web view
                // screen started from the fragment.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                fragment.startActivity(intent)
            }

            5 -> {
                val activity = target as BookReportWriteActivityV2
                val title = activity.bookReportBinding.commentInput.text.toString()
                val content = activity.bookReportBinding.reportWebView.reportContent
                // An empty title stops the save. The alert with the no-op action is shown and the
                // method returns before any Report is built. Content is not checked.
                if (title.isEmpty()) {
                    activity.showAcceptAlert(
                        activity.getString(R.string.ml_alert_021),
                        false,
                        NoOpAction.instance as () -> Unit
                    )
                    return
                }

                val viewModel = activity.viewModel
                val report = Report()
                report.title = title
                // The type is fixed at "0" for reports saved here, and the open flag and code are
                // copied from the writer's view model.
                report.type = "0"
                report.content = content
                report.isopen = viewModel.isOpen.value
                report.code = viewModel.reportCode
                // The save is called before the success alert is shown, and its result is not
                // checked here. The alert carries a FinishActivityAction built on this activity.
                AppSingletons.imageLoader.saveReport(report)

                activity.showAcceptAlert(
                    activity.getString(R.string.ml_alert_019),
                    false,
                    FinishActivityAction(activity) as () -> Unit
                )
            }

            6 -> {
                val snackbar = target as DownloadSnackbar
                // The branch runs only while the snackbar still has a view.
                if (snackbar.view != null) {
                    // Each active and each waiting entry has its meta disposed and is notified
                    // with the error message built from code -4000. This happens before the
                    // collections are cleared, because clearing first would leave no entries to
                    // notify.
                    for ((_, entry) in DownloadManager.activeMap) {
                        entry.meta?.dispose()
                        DownloadManager.notifyComplete(entry, DownloadManager.errorMessage(-4000L))
                    }
                    for (entry in DownloadManager.waitingQueue) {
                        entry.meta?.dispose()
                        DownloadManager.notifyComplete(entry, DownloadManager.errorMessage(-4000L))
                    }
                    DownloadManager.waitingQueue.clear()
                    DownloadManager.activeMap.clear()
                    // Resetting the count and the processing flag keeps them in line with the
                    // now-empty collections. DATA_CHANGED then tells stateSubject subscribers to
                    // refresh.
                    DownloadManager.activeCount = 0
                    DownloadManager.processing = false
                    DownloadManager.stateSubject.onNext(LoadEvent.DATA_CHANGED)
                }
            }

            7 -> {
                val fragment = target as MainDownloadBookFragment
                // This only hides the empty-purchase layout; nothing here shows it again.
                fragment.getBinding().purchaseEmpty.root.visibility = View.GONE
            }

            8 -> {
                val fragment = target as MainReadBookFragment
                val connmanager = fragment.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobile = connmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = connmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val wimax = connmanager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val bluetooth = connmanager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

                // This is the same four-transport test as kind 3, written as a positive OR without
                // the double negation.
                val isConnect = (wifi != null && wifi.isConnected) || (mobile != null && mobile.isConnected) || (wimax != null && wimax.isConnected) || (bluetooth != null && bluetooth.isConnected)

                // Offline shows alert 013 with a callback that ignores its Boolean. Online shows
                // alert 004 with ReadBookEditLambda bound to the fragment, so the edit step runs
                // only through that alert's callback.
                if (!isConnect) {
                    EvdatorActivity.showResAlert(fragment.activity as EvdatorActivity, R.string.ml_alert_013, false, IgnoreBooleanLambda.INSTANCE as (Boolean) -> Unit)
                } else {
                    EvdatorActivity.showResAlert(fragment.activity as EvdatorActivity, R.string.ml_alert_004, false, ReadBookEditLambda(fragment) as (Boolean) -> Unit)
                }
            }

            9 -> {
                val activity = target as ReadNoteDetailActivityV2
                val binding = activity.binding
                // Each click scrolls down by a third of the list's current height. Example: a
                // 900-pixel list moves 300 pixels, and integer division drops any remainder.
                binding.itemList.scrollBy(
                    0, binding.itemList.height / 3
                )
            }

            10 -> {
                val fragment = target as PresenterFragment
                // hasConnected is set before refresh so that the refresh already sees the
                // connected state.
                fragment.hasConnected = true
                fragment.refresh()
            }

            11 -> {
                val activity = target as ReportRecommendReadBookActivity
                activity.finish()
            }

            12 -> {
                val activity = target as LoungeBookDiscussionDeclarationActivity
                activity.finish()
            }

            13 -> {
                val activity = target as LoungeBookDiscussionListActivity
                // The scroll view animates back to the top rather than jumping there.
                activity.findViewById<NestedScrollView>(R.id.sv_discussion).smoothScrollTo(
                    0,
                    0
                )
            }

            14 -> {
                val activity = target as LoungeBookReportDetailActivity
                // updatePrivateStatus(false) runs first and privateStatus is reset to -1
                // afterwards; kind 15 repeats the same two steps on
                // LoungeDiscussionDetailActivity.
                activity.updatePrivateStatus(false)
                activity.privateStatus = -1
            }

            15 -> {
                val activity = target as LoungeDiscussionDetailActivity
                activity.updatePrivateStatus(false)
                activity.privateStatus = -1
            }

            16 -> {
                val fragment = target as BookDiscussionSearchFragment
                val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A focused search field gets the keyboard shown as an implicit request; otherwise
                // the keyboard is hidden through the field's window token with flags 0.
                if (fragment.binding.headerContent.inputField.isFocused) {
                    imm.showSoftInput(fragment.binding.headerContent.inputField, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    imm.hideSoftInputFromWindow(fragment.binding.headerContent.inputField.windowToken, 0)
                }
            }

            17 -> {
                val activity = target as NoticeContentActivity
                activity.finish()
            }

            18 -> {
                val activity = target as OpenLicenseActivity
                activity.finish()
            }

            19 -> {
                val activity = target as SettingActivity
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }

            20 -> {
                val fragment = target as ChallengeFragment<*>
                // Setting the value to ChallengeType.Time switches the challenge type through the
                // view model, so observers of mutableType react to it.
                fragment.getViewModel3().mutableType.value = ChallengeType.Time
            }

            21 -> {
                val dialog = target as ChallengeSettingDialog<*>
                // None is replaced by Page, so the start dialog never receives None; any other
                // type passes through unchanged.
                val type = if (dialog.`type$delegate`.value != ChallengeType.None) dialog.`type$delegate`.value else ChallengeType.Page
                val clazz = dialog.clazz as Class<BaseViewerViewModel>
                ChallengeStartDialog(clazz, null).apply {
                    val bundle = Bundle().apply {
                        putSerializable("KEY_TYPE", type as ChallengeType)
                    }
                    arguments = bundle
                    // The start dialog is shown on the activity's fragment manager before this
                    // dialog is dismissed. Inside apply, tag resolves to the new dialog's own tag,
                    // because apply's receiver comes first.
                    show(dialog.requireActivity().supportFragmentManager, tag)
                }
                dialog.dismiss()
            }

            22 -> {
                target as AutoScrollFragment
            }

            23 -> {
                val fragment = target as EpubMainFragment
                // The hosting activity is finished, not only the fragment. The safe call means a
                // detached fragment does nothing.
                fragment.activity?.finish()
            }

            24 -> {
                val fragment = target as EpubAnnotationFragment
                // performClick on the spinner opens its dropdown as if the user had tapped it.
                fragment.orderSpinner.performClick()
            }

            25 -> {
                val fragment = target as NewAudioDrivingFragment
                // navigateUp moves to the previous destination in the nav graph that holds this
                // fragment.
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            26 -> {
                val fragment = target as NewAudioMainFragment
                // The Resume event goes to the shared AudioConnection instance; the cast fragment
                // is not used further.
                AudioConnection.getInstance().sendMessage(ViewEvent.Resume.INSTANCE)
            }

            27 -> {
                val fragment = target as NewAudioSettingFragment
                // The new full-screen value is the inverse of the clicked view's selected state.
                // Example: a selected view sets false.
                fragment.viewModel.mutableFullScreen.value = !view?.isSelected!!
            }

            else -> {
                val fragment = target as PDFAnnotationFragment
                // The selected bookmarks are cleared and the list redrawn only when something is
                // selected. updateSelectionColors(0) runs on every click either way.
                if (fragment.bookmarkAdapter.selectedItems.size > 0) {
                    fragment.bookmarkAdapter.selectedItems.clear()
                    fragment.bookmarkAdapter.notifyDataSetChanged()
                }
                fragment.updateSelectionColors(0)
            }
        }
    }
}

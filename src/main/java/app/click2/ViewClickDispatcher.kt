/*
 * Routes view clicks from many screens through one listener class: each instance pairs a target
 * object with an integer kind, and onClick switches on that kind to cast the target and run one
 * small action. The actions fall into a few groups: finishing or launching activities with extras,
 * toggling or scrolling views, stepping a setting value within bounds, showing or hiding the soft
 * keyboard, and publishing values to view models or shared streams. No state is kept between
 * clicks; every value is read from the target or from global preferences when the click happens.
 * The kind chosen at construction must match the target's type, because each branch casts without
 * checking and a mismatch throws ClassCastException.
 */
package app.click2

import app.theme.ThemeModeValues
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import app.book.list.DiscussionViewHolder
import app.binding.CoroutineBindings
import app.click.BaseViewModelActivity
import app.click.FlagHelper
import app.click.UiAction
import tallaren.ComicStyleSettingFragment
import app.config.AppGlobals
import app.challenge.dialog.ChallengeFragment
import app.data.AppPreferences
import app.declaration.ui.DismissListenerByType
import app.state2.ViewEvent
import app.declaration.ui.ReadReportFragment
import app.home.NoticeDialogFragment
import app.login.LoginTaskRunnable
import app.image.LibrarySync
import app.notes2.NoteAdapter
import app.report.PresenterFragment
import app.bookreport.BookReportFragment
import app.setting.SavePathSettings
import app.tts2.TtsSettingDialog
import ui.download.MainDownloadBookFragment
import ui.download.DeleteBookCallback
import ui.download.SilentBooleanSink
import ui.readbook.MainReadBookFragment
import ui.readbook.ReadBookListLoader
import ui.viewer.listeners.ShareDialogFragment
import com.lanbevia.runaengine.view.BDBePubSelectionDialog
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.PageTouchActivity
import com.evdator.ebook.ui.home.SeriesBookListActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.ChangeSavePathActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shared click listener. Each instance holds a [kind] tag that selects the action
 * and a reference to the object to act on (Activity, Fragment, dialog or view holder).
 */
class ViewClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is never read; the action depends only on kind and target. Kinds 0
     * through 28 each have their own branch, and any other value, negative or larger, falls to the
     * else branch and is treated as a NewAudioReadNoteFragment.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // ── BDBePubSelectionDialog ──────────────────────────
            0 -> {
                val dlg = target as BDBePubSelectionDialog
                val epubView = dlg.ePubView
                // Only when the dialog has an epub view does it continue the current selection and
                // move to the next page; otherwise the click does nothing.
                if (epubView != null) {
                    epubView.setContinueSelection()
                    dlg.ePubView.MoveToNextPage()
                }
            }

            // ── BaseViewModelActivity ───────────────────────────
            1 -> {
                val act = target as BaseViewModelActivity
                // Sends the Pause event through the view model's repository; the activity itself
                // is not changed here.
                act.getViewModel().repository.sendMessage(ViewEvent.Pause.INSTANCE)
            }

            // ── SeriesBookListActivity ──────────────────────────
            2 -> {
                (target as SeriesBookListActivity).finish()
            }

            // ── UpdateBookInfoActivity ──────────────────────────
            3 -> {
                val act = target as UpdateBookInfoActivity
                // The toggle's selected state is flipped first so the next line reads the new
                // state: an unselected toggle becomes selected and the detail layout turns
                // VISIBLE, and the reverse hides it with GONE, which also frees its layout space.
                act.binding.toggleView.isSelected = !act.binding.toggleView.isSelected
                act.binding.detailLayout.visibility = if (act.binding.toggleView.isSelected) View.VISIBLE else View.GONE
            }

            // ── NoticeDialogFragment ────────────────────────────
            4 -> {
                val frag = target as NoticeDialogFragment
                // Opens the notice's more URL with an ACTION_VIEW intent; if the notice or its URL
                // is null, nothing is started.
                frag.getNotice()?.moreurl?.let { url ->
                    frag.requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
                    )
                }
            }

            // ── DiscussionViewHolder: toggle area visibility ────
            5 -> {
                val vh = target as DiscussionViewHolder
                // Any state other than VISIBLE, including GONE, becomes VISIBLE, and VISIBLE
                // becomes INVISIBLE, so after the first toggle the area keeps its space in the
                // layout.
                vh.ellipsisArea.visibility = when (vh.ellipsisArea.visibility) {
                    View.VISIBLE -> View.INVISIBLE
                    else         -> View.VISIBLE
                }
            }

            // ── BookReportFragment ──────────────────────────────
            6 -> {
                val frag = target as BookReportFragment
                val intent = Intent(frag.context,
                    BookReportListDetailActivityV2::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing report detail activity in the
                    // task, removing any activities above it, instead of stacking a second copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // The detail activity receives these three extras; onlyuser is passed as the
                // string Y, not as a boolean.
                intent.putExtra("isshowimage", true)
                intent.putExtra("onlyuser", "Y")
                intent.putExtra("isReport", true)
                frag.startActivity(intent)
            }

            // ── BaseDownloadFragment ────────────────────────────
            7 -> {
                val frag = target as MainDownloadBookFragment
                // Progress is shown before the network check, and both the activity and the
                // context must be attached, since each is forced with !!.
                FlagHelper.showProgress(frag.activity!!)
                val cm = frag.context!!
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Each transport is queried separately; a null NetworkInfo counts as not
                // connected, so hasNet is true when at least one of Wi-Fi, mobile, WiMAX or
                // Bluetooth reports connected.
                val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val wimax = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val bt = cm.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)
                val hasNet = (wifi?.isConnected == true)
                        || (mobile?.isConnected == true)
                        || (wimax?.isConnected == true)
                        || (bt?.isConnected == true)
                // Without a network the alert gets a callback that ignores the answer and the
                // progress is hidden right away; with a network the answer goes to
                // DeleteBookCallback and the progress is left showing.
                if (!hasNet) {
                    EvdatorActivity.showResAlert(frag.activity as EvdatorActivity, R.string.ml_alert_013, true, SilentBooleanSink.INSTANCE as (Boolean) -> Unit)
                    if (frag.activity != null) FlagHelper.hideProgress(frag.activity!!)
                } else {
                    EvdatorActivity.showResAlert(frag.activity as EvdatorActivity, R.string.ml_alert_005, true, DeleteBookCallback(frag) as (Boolean) -> Unit)
                }
            }

            // ── BookEditActivity ────────────────────────────────
            8 -> {
                val act = target as BookEditActivity
                // The count is set to the full list size before the adapter marks every item
                // selected, so the shown count matches select-all at once.
                act.updateSelectedCount(act.bookList.size)
                act.pAdapter.selectAll(true)
            }

            // ── MainReadBookFragment ────────────────────────────
            9 -> {
                val frag = target as MainReadBookFragment
                FlagHelper.showProgress(frag.activity!!)
                // The user token decides the branch: a non-empty token loads the list after a
                // network check, and an empty one shows the empty view instead.
                val userId = LibrarySync.getUserToken()
                val date = Date()
                TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                // The current time is formatted in the default locale as year-month-day and
                // 24-hour hours:minutes:seconds, and the loader receives this string with the
                // token.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                if (userId.isNotEmpty()) {
                    (frag.activity as EvdatorActivity).checkNetworkThen(
                        ReadBookListLoader(frag, userId, simpleDateFormat) as () -> Unit
                    )
                } else {
                    // The toast says that login is required; the empty view then replaces the
                    // list, and the progress shown above is hidden.
                    Toast.makeText(frag.activity!!, "로그인이 필요합니다.",
                        Toast.LENGTH_SHORT).show()
                    frag.getBinding().purchaseEmptyView.root.visibility = View.VISIBLE
                    frag.getBinding().recyclerView.visibility = View.GONE
                    if (frag.activity != null) FlagHelper.hideProgress(frag.activity!!)
                }
            }

            // ── PresenterFragment ───────────────────────────────
            10 -> {
                val frag = target as PresenterFragment
                // Reports the idle state to the listener; a null actionListener makes the click a
                // no-op.
                frag.actionListener?.onResult(UiAction.IdleState.instance)
            }

            // ── LoungeBookDiscussionListActivity ────────────────
            11 -> {
                val act = target as LoungeBookDiscussionListActivity
                // Hides the go-to-top button and posts a LoginTaskRunnable to the text field's
                // message queue, so it runs after the current click handling finishes rather than
                // inside it.
                act.findViewById<ImageView>(R.id.iv_gotop).visibility = View.GONE
                act.findViewById<EditText>(R.id.et_discussion_text).post(
                    LoginTaskRunnable(act, 1)
                )
            }

            // ── LoungeBookReportDetailActivity ──────────────────
            12 -> {
                (target as LoungeBookReportDetailActivity).finish()
            }

            // ── ReadReportFragment: soft-input visibility ───────
            13 -> {
                val frag = target as ReadReportFragment
                val imm = frag.activity
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A focused input field gets the keyboard shown implicitly; otherwise the keyboard
                // is hidden using the field's window token. The cast above needs an attached
                // activity, since a null result cannot be cast to InputMethodManager.
                val focused = frag.binding.searchBarBinding.inputField.isFocused
                val binding = frag.binding
                if (focused) {
                    imm.showSoftInput(binding.searchBarBinding.inputField, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    imm.hideSoftInputFromWindow(binding.searchBarBinding.inputField.windowToken, 0)
                }
            }

            // ── LoungeBookReportListActivity ────────────────────
            14 -> {
                val act = target as LoungeBookReportListActivity
                // Starts a new instance of this same activity for the same book code and title,
                // with onlyuser set to Y.
                val intent = Intent(act, LoungeBookReportListActivity::class.java)
                intent.putExtra("bookcode", act.bookCode)
                intent.putExtra("title", act.bookTitle)
                intent.putExtra("onlyuser", "Y")
                act.startActivity(intent)
            }

            // ── LoungeDiscussionDetailActivity: scroll top ──────
            15 -> {
                val act = target as LoungeDiscussionDetailActivity
                // Scrolls the content back to the top-left origin.
                act.findViewById<NestedScrollView>(R.id.sv_bookreport_area).scrollTo(0, 0)
            }

            // ── ReadingLoungeActivity: leave search ─────────────
            16 -> {
                val act = target as ReadingLoungeActivity
                // Leaving search clears the fragment flag and the stored preference together, so
                // both read false, and hides the tab container.
                act.mLoungeDiscusstionFragment.searchEnabled = false
                AppPreferences.putBoolean2("KEY_SEARCH_DISCUSSION", false)
                act.binding.tabContainer.visibility = View.GONE
            }

            // ── ChangeSavePathActivity ──────────────────────────
            17 -> {
                val act = target as ChangeSavePathActivity
                // With more than one external storage the save path is set to 2 directly;
                // otherwise a dialog reports that no external storage is present and the path is
                // reset to 0.
                if (act.hasMultipleExternalStorages) {
                    SavePathSettings.setSavePath(2)
                } else {
                    val isDarkMode: Boolean
                    // Dark mode comes from the system night mode when the app follows the system,
                    // and from the stored theme index otherwise.
                    if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        val um = Evdator.getInstance()
                            .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        isDarkMode = um.nightMode == UiModeManager.MODE_NIGHT_YES
                    } else {
                        val itemIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                        // The default of -1 means nothing is stored yet and falls back to LIGHT. A
                        // stored index outside ThemeModeValues.values() throws.
                        val mode = if (itemIndex >= 0) ThemeModeValues.values()[itemIndex] else ThemeModeValues.LIGHT
                        // This when has no else branch, so ThemeModeValues has only LIGHT and DARK.
                        isDarkMode = when (mode) {
                            ThemeModeValues.LIGHT -> false
                            ThemeModeValues.DARK -> true
                        }
                    }
                    // The dialog theme follows the computed mode, so a dark mode gives the dark
                    // alert theme and a light mode the light one.
                    val themeRes = if (isDarkMode)
                        R.style.Theme_AppCompat_Dialog_Alert
                    else
                        R.style.Theme_AppCompat_Light_Dialog_Alert
                    AlertDialog.Builder(act, themeRes)
                        .setMessage("외부 저장장치가 없습니다. SD카드를 삽입 후 선택 가능합니다.")
                        .setPositiveButton(R.string.ok, DismissListenerByType.pathDismisser)
                        .show()
                    // The path is set as soon as show() returns, without waiting for the user to
                    // press OK.
                    SavePathSettings.setSavePath(0)
                }
            }

            // ── NoticeListActivity: scroll ──────────────────────
            18 -> {
                val act = target as NoticeListActivity
                val list = act.binding.recyclerView
                // Scrolls down by a third of the list's current height, for example 300 pixels
                // when the list is 900 pixels tall; a list not yet laid out has height 0 and does
                // not move.
                list.scrollBy(0, list.height / 3)
            }

            // ── SettingActivity ─────────────────────────────────
            19 -> {
                val act = target as SettingActivity
                act.startActivity(Intent(act, ChangeSavePathActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            }

            // ── ChallengeFragment: search input ─────────────────
            20 -> {
                val frag = target as ChallengeFragment<*>
                val b = frag.binding
                // The field is clicked and focused before the keyboard is requested, so the
                // keyboard attaches to it. If the input were null, the keyboard would go to
                // whichever view has focus, and with no focused view nothing is shown.
                b.searchInput.performClick()
                b.searchInput.requestFocus()
                val activity = frag.requireActivity()
                val input = b.searchInput
                if (input != null) {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(input, 0)
                } else if (activity.currentFocus != null) {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(activity.currentFocus as View, 0)
                }
            }

            // ── ComicStyleSettingFragment: step level up ────────
            21 -> {
                val frag = target as ComicStyleSettingFragment
                val currentLevel = frag.getViewModel().brightness.getValue()
                if (currentLevel != null) {
                    // Raises brightness by 0.01 and clamps at 1, so 0.995 becomes 1.005 and is
                    // stored as 1; a null current value leaves brightness unchanged.
                    val next = currentLevel + 0.01f
                    frag.getViewModel().brightness.setValue(if (next >= 1f) 1f else next)
                }
            }

            // ── ShareDialogFragment: share text ─────────────────
            22 -> {
                val frag = target as ShareDialogFragment
                // Publishes the TEXT target and the share text as one pair on the shared
                // pendingResults stream, then dismisses the dialog.
                ShareDialogFragment.pendingResults
                    .onNext(Pair(ShareDialogFragment.ShareTarget.TEXT, frag.shareText))
                frag.dismiss()
            }

            // ── EpubSearchMetaFragment ──────────────────────────
            23 -> {
                val frag = target as EpubSearchMetaFragment
                // Acts through the global bdbListener rather than through the fragment.
                AppGlobals.bdbListener.isAllSearchHistoryCleared()
            }

            // ── EpubSettingFragment: touch area ─────────────────
            24 -> {
                val frag = target as EpubSettingFragment
                val intent = Intent(frag.context, PageTouchActivity::class.java)
                // The KEY_TOUCH_PAGE extra passes the string key_touch_area to PageTouchActivity.
                intent.putExtra("KEY_TOUCH_PAGE", "key_touch_area")
                frag.startActivity(intent)
            }

            // ── EpubFontDialogFragment: scroll ──────────────────
            25 -> {
                val frag = target as EpubFontDialogFragment
                val list = frag.binding.list
                // Same one-third-of-height scroll as the notice list, applied to the font list.
                list.scrollBy(0, list.height / 3)
            }

            // ── EpubStyleSettingDialogFragment: font size up ────
            26 -> {
                val frag = target as EpubStyleSettingDialogFragment
                val index = frag.fontSizeToIndex(frag.config.fontsize)
                // Steps the font size index up by one, capped at 19: index 5 gives 6 and index 17
                // gives 18, while 18 or anything higher gives 19.
                val nextIndex = if (index < 18) index + 1 else 19
                frag.updateFontSizeUi(nextIndex)
            }

            // ── TtsSettingDialog: speed decrease ────────────────
            27 -> {
                val dlg = target as TtsSettingDialog
                // Steps speed down by one with a floor of 1: 5 becomes 4, 3 becomes 2, and any
                // value of 2 or less becomes 1. The new index is stored before refreshSpeed
                // receives it.
                dlg.speedIndex = if (dlg.speedIndex > 2) dlg.speedIndex - 1 else 1
                dlg.refreshSpeed(dlg.speedIndex)
            }

            // ── SharedByImageActivity ───────────────────────────
            28 -> {
                val act = target as SharedByImageActivity
                // Shows the font scroll area; this branch only ever makes it visible.
                act.findViewById<ScrollView>(R.id.sc_font).visibility = View.VISIBLE
            }

            // ── NewAudioReadNoteFragment ────────────────────────
            else -> {
                val frag = target as NewAudioReadNoteFragment
                val vm = frag.noteListViewModel
                // A null bookmark list is converted as an empty list, so notesState receives an
                // empty result rather than null.
                val notes = CoroutineBindings.toNotes(
                    frag.viewModel.bookmarkList.getValue() ?: emptyList()
                )
                // The select-all state is reset to 0 before the new notes are set on the note list
                // view model.
                NoteAdapter.selectAllState = 0
                vm.notesState.setValue(notes)
            }
        }
    }
}

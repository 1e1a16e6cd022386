/*
 * Routes clicks from many screens through one View.OnClickListener class. Each instance holds a
 * target object and an integer type code. onClick branches on the code, casts the target to the
 * class that code expects, and runs that screen's action. Actions include dismissing or finishing,
 * scrolling lists, starting activities with extras, showing a popup menu, and editing view-model
 * values. Codes 0 to 22 each have their own branch, and every other code falls into the final
 * brightness branch.
 */
package app.click

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.PageTouchActivity
import com.evdator.ebook.ui.home.event.EventWebViewActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity
import com.evdator.ebook.ui.purchase.search.SearchListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment

import app.home.bookinfo.ReadBookStatusTask
import app.home.bookinfo.UpdateBookInfoActivity2
import app.home.InfoDialogFragment
import app.challenge.dialog.ChallengeEndDialog
import app.challenge.dialog.ChallengeFragment
import app.challenge.dialog.ChallengeSettingDialog
import app.challenge.ChallengeType
import app.state2.ViewEvent
import app.pdfviewer.PdfViewModel
import app.data.AppPreferences
import app.callback.CallbackDispatcher3
import app.viewer.style.FontState
import app.audio.player.AudioConnection
import fontlist.FontListAdapter
import app.report.PresenterFragment
import app.theme.ThemeModeValues
import ui.download.DownloadListFragment
import ui.download.MainDownloadBookFragment
import ui.readbook.MainReadBookFragment
import ui.readbook.ConsumeBooleanLambda

/**
 * Click listener shared by several screens; [type] selects the action that is run on [target].
 */
class ClickDispatcher3(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * The constructor caller must pair each code with a target of the class cast in its branch. A
     * mismatched pair throws ClassCastException when the click arrives, not when the listener is
     * created.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The index of the tapped button is stored in its tag
                val t = target as ToggleButtonGroup
                // ToggleButtonGroup.bindButtons stores each button's position as an Int tag, so
                // the tag equals that button's index in buttonList. A view without an Int tag
                // would fail this cast.
                val idx = view.tag as Int
                // selectedIndex must be updated before refreshSelection, which marks only the
                // button whose index matches it. The two abstract callbacks run after that, so
                // they see the new index.
                t.selectedIndex = idx
                t.onSelect(idx)
                t.refreshSelection()
                t.onSelectionChanged()
            }
            1 -> {
                val ubia = target as UpdateBookInfoActivity2
                // Start the task only when no progress overlay is shown yet
                val root = ubia.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // Only direct children of the content root are checked, so an overlay nested
                // deeper is not detected and the task would start again.
                var alreadyLoading = false
                for (i in 0 until root.childCount) {
                    val child: View? = root.getChildAt(i)
                    if (child != null) {
                        // Putting the literal first keeps the comparison valid for children whose
                        // tag is null.
                        if ("progress_2312731" == child.tag) {
                            alreadyLoading = true
                            break
                        }
                    }
                }
                if (!alreadyLoading) {
                    ubia.checkNetworkThen(ReadBookStatusTask(ubia) as () -> Unit)
                }
            }
            2 -> {
                val idf = target as InfoDialogFragment
                idf.dismiss()
            }
            3 -> {
                val ewva = target as EventWebViewActivity
                ewva.handleBack()
            }
            4 -> {
                val brda = target as BookReportDetailActivity
                brda.finish()
            }
            5 -> {
                val dlf = target as DownloadListFragment
                dlf.binding.recyclerView.scrollToPosition(0)
            }
            6 -> {
                val bdf6 = target as MainDownloadBookFragment
                val intent6 = Intent(bdf6.context, BookEditActivity::class.java)
                intent6.putExtra("viewMode", bdf6.viewMode)
                intent6.putExtra("isSerise", false)
                intent6.putExtra("isEdit", true)
                intent6.putExtra("isDown", true)
                intent6.putExtra("seriseName", "")
                intent6.putExtra("seriseCode", "")
                bdf6.startActivity(intent6)
            }
            7 -> {
                // Opens the book report editor or the existing report, when online
                val mrbf = target as MainReadBookFragment
                // The `!!` throws if the fragment is no longer attached to a context.
                val ctx: Context = mrbf.context!!
                val connectivityMgr = ctx.getSystemService("connectivity") as ConnectivityManager
                val networkInfo0: NetworkInfo? = connectivityMgr.getNetworkInfo(0)
                val networkInfo1: NetworkInfo? = connectivityMgr.getNetworkInfo(1)
                val networkInfo6: NetworkInfo? = connectivityMgr.getNetworkInfo(6)
                val networkInfo7: NetworkInfo? = connectivityMgr.getNetworkInfo(7)
                // The device counts as online when any of the four queried network entries reports
                // a connection. Null entries, for network types the device lacks, are skipped.
                if ((networkInfo1 != null && networkInfo1.isConnected)
                        || (networkInfo0 != null && networkInfo0.isConnected)
                        || (networkInfo6 != null && networkInfo6.isConnected)
                        || (networkInfo7 != null && networkInfo7.isConnected)) {
                    // count below 1 leads to the write path, gated by finishread. For example,
                    // count 0 with finishread 0 shows a toast, count 0 with finishread 2 opens the
                    // editor, and count 3 opens the detail screen.
                    val count = mrbf.readBook!!.count!!
                    if (count < 1) {
                        val finishread = mrbf.readBook!!.finishread!!
                        if (finishread <= 0) {
                            // A toast is shown and no activity is started.
                            Toast.makeText(mrbf.activity, "완독한 도서만 가능 합니다.", 0).show()
                        } else {
                            val ix = Intent(mrbf.context, BookReportWriteActivityV2::class.java)
                            val code = mrbf.readBook!!.bookcode!!
                            ix.putExtra("bookcode", code)
                            val imageUrl = mrbf.readBook!!.coverurl!!
                            ix.putExtra("imageUrl", imageUrl)
                            val title = mrbf.readBook!!.title!!
                            ix.putExtra("title", title)
                            val writer = mrbf.readBook!!.writer!!
                            ix.putExtra("writer", writer)
                            // isEdit false with empty content opens the editor for a new report
                            // rather than an edit.
                            ix.putExtra("isEdit", false)
                            ix.putExtra("content", "")
                            mrbf.startActivity(ix)
                        }
                    } else {
                        val io = Intent(mrbf.context, BookReportDetailActivityV2::class.java)
                        // The detail screen takes its book code from myBook, while the write path
                        // reads every value from readBook.
                        val code2 = mrbf.myBook.bookcode!!
                        io.putExtra("bookcode", code2)
                        io.putExtra("hasreportdata", false)
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        val flags = io.setFlags(603979776)
                        mrbf.startActivity(flags)
                    }
                    // The bottom "more" view is hidden after either activity is started. It stays
                    // visible when the device is offline.
                    mrbf.getBinding().bookMoreBottomView.root.visibility = 8
                } else {
                    val ba = mrbf.activity as EvdatorActivity
                    // Offline, an alert built from a string resource is shown instead of opening
                    // any report screen.
                    EvdatorActivity.showResAlert(ba, R.string.ml_alert_034, true, ConsumeBooleanLambda.INSTANCE as (Boolean) -> Unit)
                }
            }
            8 -> {
                val pf = target as PresenterFragment
                val targetRaw = Intent(pf.context, ReportTotalReadBookListActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                val base = targetRaw.setFlags(603979776)
                // The result of the list activity is delivered to the fragment's resultLauncher.
                val targetInt = base.putExtra("targetCnt", 0)
                pf.launchForResult(targetInt, pf.resultLauncher)
            }
            9 -> {
                val sla = target as SearchListActivity
                sla.binding.recyclerView.scrollToPosition(0)
            }
            10 -> {
                (target as Dialog).dismiss()
            }
            11 -> {
                val lbdla = target as LoungeBookDiscussionListActivity
                lbdla.finish()
            }
            12 -> {
                // Popup style follows the system night mode or the app theme setting
                val lbrda = target as LoungeBookReportDetailActivity
                val isDark: Boolean
                // When the system mode setting is on, darkness comes from the UiModeManager night
                // mode. Otherwise the stored theme index selects from ThemeModeValues.values().
                val useSystem = AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)
                if (useSystem) {
                    val uiModeMgr = Evdator.getInstance().getSystemService("uimode") as UiModeManager
                    isDark = uiModeMgr.nightMode == 2
                } else {
                    val settingsTheme = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    // The default of -1 falls back to LIGHT. An index past the end of the enum
                    // would throw, and any enum value other than LIGHT or DARK throws
                    // NoWhenBranchMatchedException.
                    val theme = if (settingsTheme >= 0)
                        ThemeModeValues.values()[settingsTheme]
                    else
                        ThemeModeValues.LIGHT
                    isDark = when (theme) {
                        ThemeModeValues.LIGHT -> false
                        ThemeModeValues.DARK -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val ctw: ContextThemeWrapper = if (isDark) {
                    ContextThemeWrapper(lbrda, R.style.popupStyle_dark)
                } else {
                    ContextThemeWrapper(lbrda, R.style.popupStyle)
                }
                // 8388613 = Gravity.END
                val popup = PopupMenu(ctw, view, 8388613)
                popup.inflate(R.menu.report_menu)
                popup.show()
                // Menu item clicks are handled by CallbackDispatcher3 with code 16 on the same
                // activity.
                val menuCb = CallbackDispatcher3(lbrda, 16)
                popup.setOnMenuItemClickListener(menuCb)
            }
            13 -> {
                val ced = target as ChallengeEndDialog<*>
                // The bookmark is saved and the settings refreshed before the dialog closes.
                ced.viewModel.saveBookmark(false, null)
                ced.viewModel.refreshSettings()
                ced.dismiss()
            }
            14 -> {
                // Raise the goal of the selected challenge type by 5, within its limit
                val cf = target as ChallengeFragment<*>
                val vm = cf.getViewModel3()
                // The Page goal is capped at maxPage and the Time goal at 100. For example, a page
                // total of 98 with maxPage 100 becomes 103 and is clamped to 100. Other challenge
                // types are left unchanged.
                when (vm.type.value) {
                    ChallengeType.Page -> {
                        vm.pageState.total += 5
                        if (vm.pageState.total > vm.maxPage) {
                            vm.pageState.total = vm.maxPage
                        }
                    }
                    ChallengeType.Time -> {
                        vm.timeState.total += 5
                        if (vm.timeState.total > 100) {
                            vm.timeState.total = 100
                        }
                    }
                    else -> {}
                }
                // The current type is written back into mutableType after the totals change, so
                // code reading mutableType gets an update.
                vm.mutableType.value = vm.type.value
            }
            15 -> {
                val csd = target as ChallengeSettingDialog<*>
                csd.showDialog()
            }
            16 -> {
                val csf = target as TallaRenFragment
                val intent16 = Intent(csf.context, PageTouchActivity::class.java)
                // This extra tells PageTouchActivity which touch-area setting to edit.
                intent16.putExtra("KEY_TOUCH_PAGE", "KEY_COMIC_TOUCH_AREA")
                csf.startActivity(intent16)
            }
            17 -> {
                val eaf = target as EpubAnnotationFragment
                // Both the fragment's id set and the adapter's note set are cleared. A full
                // adapter refresh and a button update follow, keeping the list and the action
                // buttons consistent.
                eaf.selectedIds.clear()
                val adapter = eaf.adapter
                adapter.selectedNotes.clear()
                adapter.notifyDataSetChanged()
                eaf.updateSelectionButtons()
            }
            18 -> {
                val fla = target as FontListAdapter
                // Passing EmptyState to the adapter's item callback stands for choosing no font
                // from the list.
                fla.onItemClick.invoke(FontState.EmptyState.instance)
            }
            19 -> {
                val nmf = target as NewAudioMainFragment
                // The finish event is sent through the shared AudioConnection instance.
                AudioConnection.getInstance().sendMessage(ViewEvent.Finish.INSTANCE)
            }
            20 -> {
                // Scroll the note list down by a third of its height
                val nnf = target as NewAudioReadNoteFragment
                val rv: RecyclerView = nnf.binding.recyclerView
                // Integer division sets the distance. For example, a height of 900 px scrolls 300
                // px, and a height of 2 scrolls 0.
                rv.scrollBy(0, rv.height / 3)
            }
            21 -> {
                val nsf = target as NewAudioSettingFragment
                // The posted value is the opposite of the clicked view's current selected state.
                // postValue delivers it later on the main thread, and the view itself is not
                // changed here.
                val newVal = !view.isSelected
                nsf.viewModel.mutableLockRotate.postValue(newVal)
            }
            22 -> {
                // Go back to the previously visited page
                val pm = target as PDFMainFragment
                val pvm = pm.viewModel as PdfViewModel
                val historySize = pvm.pageHistory.size
                // pageHistory is used as a stack: the newest entry is read and removed before
                // jumping to it. With history [3, 10] the viewer goes to page 10 and [3] remains.
                // An empty history does nothing.
                if (historySize > 0) {
                    val v_int = (pvm.pageHistory.last() as Number).toInt()
                    pvm.pageHistory.removeLast()
                    pvm.gotoPage(v_int, false)
                }
            }
            else -> {
                // Increase the brightness by 0.01, up to 1.0
                val pssf = target as PDFStyleSettingFragment
                // A null value leaves the brightness unchanged.
                val line = pssf.viewModel.brightness.value
                if (line != null) {
                    // Each click adds 0.01, and the result is clamped at 1.0. For example, 0.995
                    // becomes 1.005 and is set to 1.0, and 1.0 stays 1.0.
                    var newLineSpace = line + 0.01f
                    if (newLineSpace >= 1.0f) {
                        newLineSpace = 1.0f
                    }
                    pssf.viewModel.brightness.value = newLineSpace
                }
            }
        }
    }
}

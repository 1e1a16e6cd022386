/*
 * Dispatches view clicks across many screens: the integer `action`, fixed at construction, picks a
 * branch, and `owner` is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException on the first click. Most branches forward straight to one method of the
 * owner, such as scrolling, dismissing or navigating. A few branches carry real logic: starting a
 * purchase from the local read-book record, submitting a password change, saving a bookmark record
 * for audio playback, and setting a sleep timer. Asynchronous branches run Rx chains and add their
 * disposables to a composite held by the owner or its view model. The final else branch lowers PDF
 * brightness.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.audio.player.PlayerCallback
import app.bdb.model.BdbNote
import app.bookfilter.FilterFragment
import app.callback.ActionHandler
import app.callback.MultiTaskCallback
import app.callback.ReactiveCallbackRouter
import app.callback.CallbackDispatcher2
import app.challenge.dialog.ViewModelFragment
import app.listeners.BaseViewerViewModel
import app.challenge.dialog.ChallengeFragment
import app.config.AppGlobals
import app.declaration.ui.BookDiscussionSearchFragment
import app.drm.TimeFormatter
import app.challenge.ChallengeType
import app.home.CategoryListFragment
import app.home.bookinfo.OpenSearchAction
import app.home.bookinfo.ReadBookEditAction
import app.home.bookinfo.UpdateBookInfoActivity2
import ui.readbook.MainReadBookFragment
import app.model.AppSingletons
import io.realm.Realm
import io.reactivex.rxkotlin.addTo
import app.setting.ChangePasswordEventHandler
import app.setting.OpenSecondLicenseLambda
import app.state2.DownloadEvent
import app.state2.ToggleEvent
import app.timer.TimerDismissAction
import app.transaction.ReadBookTransaction
import app.viewer.ActionCallback
import app.viewer.BookActionHandler
import app.viewer.FontChangedLambda
import app.viewer.NoteIdAssigner
import app.viewer.NoteRefresher
import app.pdfviewer.PdfViewModel
import com.evdator.ebook.ui.home.HomeActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.setting.ChangePasswordActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlin.math.max

class ViewClickListener(val owner: Any, val action: Int) : View.OnClickListener {
    /**
     * Only action 18 reads the clicked view `v`; every other branch ignores it.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = owner as RenameDialog
                // The callback is nullable, so with none set the click does nothing.
                dialog.callback?.accept(dialog.inputText)
            }
            1 -> {
                val activity = owner as HomeActivity
                // OpenSearchAction runs only through checkNetworkThen, which gates the search on
                // the network check.
                activity.checkNetworkThen(OpenSearchAction(activity) as () -> Unit)
            }
            2 -> {
                val activity = owner as UpdateBookInfoActivity2
                // A progress overlay already tagged PROGRESS_TAG means an earlier tap is still
                // being handled, so repeated taps are ignored until it goes away.
                if (activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).findViewWithTag<View>(FlagHelper.PROGRESS_TAG) != null) return
                FlagHelper.showProgress(activity)
                val userHelper = AppSingletons.userHelper
                val found = userHelper.findReadBook(activity.bookCode)
                // Without a local read-book record, the network-gated ReadBookEditAction takes
                // over. In that case this branch leaves the progress overlay in place.
                if (found == null) {
                    activity.checkNetworkThen(ReadBookEditAction(activity) as () -> Unit)
                } else {
                    // A negative purchaseStatus is replaced by 1 before startPurchase and reset to
                    // -1 afterwards. For example, -1 starts the purchase with 1, while 3 is passed
                    // through unchanged.
                    if (activity.purchaseStatus < 0) {
                        activity.purchaseStatus = 1
                    }
                    val realm = Realm.getDefaultInstance()
                    if (realm != null) {
                        // Any exception from the transaction is swallowed, so startPurchase still
                        // runs. The realm is closed on both the success and the failure path.
                        try {
                            realm.executeTransaction(ReadBookTransaction(userHelper, found, "Y", 1))
                        } catch (e: Exception) {
                        }
                        realm.close()
                    }
                    activity.startPurchase(activity.purchaseStatus)
                    activity.purchaseStatus = -1

                    // Remove the progress overlay from the activity's content view.
                    val rootView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    // Children are walked from last to first so that removing one does not shift
                    // the indices still to be visited. This loop matches a fixed tag string, not
                    // FlagHelper.PROGRESS_TAG.
                    for (i in rootView.childCount - 1 downTo 0) {
                        val child = rootView.getChildAt(i)
                        if (child != null && "progress_2312731" == child.tag) {
                            rootView.removeView(child)
                        }
                    }
                }
            }
            3 -> {
                val activity = owner as UpdateBookInfoActivity
                val intent = Intent("android.intent.action.VIEW")
                // The book code is appended directly to the query string without encoding, and the
                // VIEW intent is left to whatever app handles the URI.
                intent.data = Uri.parse("https://www.ebookstore.example/front/preview/viewer.do?ucm_code=" + activity.book.bookcode)
                activity.startActivity(intent)
            }
            4 -> {
                val fragment = owner as CategoryListFragment
                fragment.scrollToTop(true)
            }
            5 -> {
                val activity = owner as RecommendDetailActivity
                activity.scrollToTop(true)
            }
            6 -> {
                val fragment = owner as FilterFragment
                val act = fragment.activity
                // The sort panel is hidden only when the filter is hosted by a PurchaseActivity;
                // under any other host the click is a no-op.
                if (act is PurchaseActivity) {
                    act.hideSortPanel()
                }
            }
            7 -> {
                val fragment = owner as MainReadBookFragment
                val intent = Intent(fragment.context, UpdateBookInfoActivity::class.java)
                // The book must have a non-null bookcode, or the `!!` throws.
                intent.putExtra("bookcode", fragment.myBook.bookcode!!)
                intent.putExtra("isHome", false)
                // With CLEAR_TOP and SINGLE_TOP, an existing UpdateBookInfoActivity in the task is
                // brought forward instead of stacking a new one. The bottom sheet is hidden right
                // after the start request.
                fragment.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                fragment.getBinding().bookMoreBottomView.root.visibility = View.GONE
            }
            8 -> {
                val activity = owner as LoungeBookReportListActivity
                activity.togglePrivateArea(false)
                // -1 clears the remembered private-status choice after the private area is closed.
                activity.checkedPrivateStatus = -1
            }
            9 -> {
                val fragment = owner as BookDiscussionSearchFragment
                fragment.submitSearch()
            }
            10 -> {
                val activity = owner as ChangePasswordActivity
                // All three fields must be non-empty, and neither the email nor the password input
                // may be in its activated state; otherwise the click is dropped before the
                // progress overlay appears.
                if (!activity.binding.nameInput.text.isNotEmpty()) return
                if (!activity.binding.emailInput.text.isNotEmpty()) return
                if (!activity.binding.passwordInput.text.isNotEmpty()) return
                if (activity.binding.emailInput.isActivated) return
                if (activity.binding.passwordInput.isActivated) return

                FlagHelper.showProgress(activity)
                val controller = activity.viewModel.value as app.setting.PwdChangeController
                // The current value is read from nameInput and the new one from emailInput;
                // passwordInput is only checked for emptiness.
                val current = activity.binding.nameInput.text.toString()
                val new = activity.binding.emailInput.text.toString()
                val handler = ChangePasswordEventHandler(activity)

                // The pair is mapped and flat-mapped on the io scheduler, and the result is
                // delivered on the main thread. Success and error both go to the
                // ChangePasswordEventHandler through wrapper objects. The disposable lives in the
                // controller's disposeBag.
                Observable.just(Pair(current, new))
                    .observeOn(Schedulers.io())
                    .map(MultiTaskCallback(current, new, 6))
                    .flatMap(ReactiveCallbackRouter(controller, 14) as io.reactivex.functions.Function<Any, Observable<Any>>)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackDispatcher2(handler, 13), ActionHandler(handler, 21))
                    .addTo(controller.disposeBag)
            }
            11 -> {
                val activity = owner as SettingActivity
                activity.checkNetworkThen(OpenSecondLicenseLambda(activity))
            }
            12 -> {
                val dialog = owner as androidx.fragment.app.DialogFragment
                dialog.dismiss()
            }
            13 -> {
                val dialog = owner as ChallengeFragment<*>
                val viewModel = dialog.getViewModel3()
                when (viewModel.type.value) {
                    ChallengeType.Page -> {
                        // Subtracts 5 but never goes below 5. For example, a total of 12 becomes
                        // 7, and a total of 7 becomes 5. Types other than Page and Time are left
                        // unchanged.
                        viewModel.pageState.total -= 5
                        if (viewModel.pageState.total < 5) {
                            viewModel.pageState.total = 5
                        }
                    }
                    ChallengeType.Time -> {
                        viewModel.timeState.total -= 5
                        if (viewModel.timeState.total < 5) {
                            viewModel.timeState.total = 5
                        }
                    }
                    else -> {
                    }
                }
                // The current type is re-posted unchanged so that observers of mutableType see the
                // new total.
                viewModel.mutableType.postValue(viewModel.type.value)
            }
            14 -> {
                val dialog = owner as ViewModelFragment<*>
                dialog.startChallenge()
            }
            15 -> {
                val fragment = owner as TallaRenFragment
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            16 -> {
                val fragment = owner as NewAudioMainFragment
                val viewModel = fragment.getViewModel()
                val player = viewModel.playerManager
                val code = viewModel.bookInfo.bookCode
                val callback = FontChangedLambda(viewModel)
                val logger = player.playbackLogger
                val currentValue = player.currentItem.value
                val total = player.totalItems
                val receiver = PlayerCallback(callback)
                // A null current item or a negative total skips the save entirely, and a total of
                // 0 records 0 percent.
                if (currentValue != null && total >= 0) {
                    val startTime = currentValue.curTime
                    // Example: a playStartTime of 1000 plus a curTime of 500 over a total of 3000
                    // gives 1500 / 3000 * 100 = 50.
                    val progress = if (total > 0) ((currentValue.playStartTime + startTime).toFloat() / total * 100).toInt() else 0
                    val note = TimeFormatter.helper.formatTime(startTime.toLong())
                    val cd = BdbNote()
                    // A fresh random id is made on every tap, so repeated taps create separate
                    // records.
                    cd.id = UUID.randomUUID().toString()
                    cd.seq = 0
                    cd.setBookcode(code)
                    cd.fileno = currentValue.id
                    cd.chapter = cd.fileno
                    cd.setChapterTitle(currentValue.title)
                    cd.start = note
                    cd.status = "I"
                    cd.percent = progress
                    cd.type = 0
                    val date = Date()
                    TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                    // The date format uses the default locale and time zone.
                    val dateText = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                    cd.date = dateText
                    val items = ArrayList<BdbNote>()
                    items.add(cd)
                    val listener = AppGlobals.bdbListener
                    // syncNotes runs on the io scheduler, and NoteRefresher and NoteIdAssigner get
                    // the record on success and on error. The final outcome goes to PlayerCallback
                    // through ActionCallback or BookActionHandler, both given the formatted start
                    // time. The disposable is kept in the playback logger's pending composite.
                    listener.syncNotes(code, items)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(NoteRefresher(cd, 0))
                        .doOnError(NoteIdAssigner(cd, 0))
                        .subscribe(ActionCallback(receiver, note, 0), BookActionHandler(receiver, note, 0))
                        .addTo(logger.pending)
                }
            }
            17 -> {
                val fragment = owner as NewAudioReadNoteFragment
                // The list scrolls up by a third of its height. For example, a height of 900 px
                // scrolls by -300.
                val scrollAmount = -fragment.binding.recyclerView.height / 3
                fragment.binding.recyclerView.scrollBy(0, scrollAmount)
            }
            18 -> {
                val fragment = owner as NewAudioSettingFragment
                // Posts the opposite of the view's current selected state; the view itself is not
                // toggled here.
                fragment.getViewModel().mutableGestureBrightness.postValue(!v.isSelected)
            }
            19 -> {
                val fragment = owner as NewAudioTimerFragment
                val min = fragment.binding.minutePicker.value
                val hr = fragment.binding.hourPicker.value
                val viewModel = fragment.viewModel
                val dismissCallback = TimerDismissAction(fragment)
                // Both pickers at zero while the model is not busy only shows the popup. If isBusy
                // is true or null, zero falls through and sets a 0 ms timer.
                if (min == 0 && hr == 0 && viewModel.isBusy.value == false) {
                    viewModel.showPopup(DownloadEvent.Status.Done.INSTANCE)
                } else {
                    // Example: 1 hour and 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms.
                    val totalMillis = (3600000 * hr + 60000 * min).toLong()
                    val player = viewModel.playerManager
                    player.remainingTimeData.setValue(totalMillis)
                    // An active timer is cancelled. Otherwise the timer is started only while
                    // playback is on, but the remaining time is stored in either case.
                    if (player.sleepTimerActiveData.value == true) {
                        player.cancelSleepTimer()
                    } else if (player.playing.value == true) {
                        player.startSleepTimer()
                    }
                    // This reads sleepTimerActive but posts to sleepTimerActiveData. A null value
                    // counts as false, so true is posted.
                    player.sleepTimerActiveData.postValue(if (player.sleepTimerActive.value == true) false else true)
                    dismissCallback.dismiss()
                }
            }
            20 -> {
                val fragment = owner as NewAudioTocFragment
                // A null load state counts as Off. The cycle then runs Off, On, Unknown and back
                // to Off.
                val state = fragment.viewModel.loadState.value ?: ToggleEvent.Off.INSTANCE
                // Cycles to the next display state.
                val newState = when (state) {
                    ToggleEvent.Off.INSTANCE -> ToggleEvent.On.INSTANCE
                    ToggleEvent.On.INSTANCE -> ToggleEvent.Unknown.INSTANCE
                    else -> ToggleEvent.Off.INSTANCE
                }
                val player = fragment.viewModel.playerManager
                // The new state is posted to the player's stateData, not back to the view model's
                // loadState.
                player.stateData.postValue(newState)
            }
            21 -> {
                val fragment = owner as PDFAnnotationFragment
                fragment.editMode = !fragment.editMode
                val adapter = fragment.bookmarkAdapter
                // The adapter's selectMode mirrors editMode, and notifyDataSetChanged rebinds
                // every row so each one shows the new mode.
                adapter.selectMode = fragment.editMode
                adapter.notifyDataSetChanged()
                val editArea = fragment.editArea
                if (fragment.editMode) {
                    fragment.mToolbarEdit.text = "취소"
                    editArea.visibility = View.VISIBLE
                } else {
                    fragment.mToolbarEdit.text = "편집"
                    // INVISIBLE hides the edit area while keeping its layout space.
                    editArea.visibility = View.INVISIBLE
                }
                fragment.updateSelectionColors(0)
            }
            22 -> {
                val fragment = owner as PDFMainFragment
                // pageCount must already hold a value, or the `!!` throws. setFlag runs only for a
                // document with at least one page.
                val count = (fragment.viewModel as PdfViewModel).pageCount.value!!
                if (count > 0) {
                    fragment.viewModel.setFlag()
                }
            }
            else -> {
                val fragment = owner as PDFStyleSettingFragment
                val scale = fragment.viewModel.brightness.value
                if (scale != null) {
                    // Each click lowers brightness by 0.01 with a floor of 0.01. For example, 0.5
                    // becomes 0.49, and 0.015 becomes 0.01. A null brightness is left unchanged.
                    val newScale = max(scale - 0.01f, 0.01f)
                    fragment.viewModel.brightness.value = newScale
                }
            }
        }
    }
}

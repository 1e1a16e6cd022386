/*
 * Routes a click to one of many screen-specific actions, picked by the integer code fixed when the
 * listener is built. The stored target is cast to the class the code expects, and that object's
 * own fields, bindings and view models are then used directly. Several branches follow the same
 * pattern: check the preconditions in order, show a message and stop at the first one that fails,
 * and only then act. Asynchronous branches observe their results on the Android main thread and
 * put the subscription in a container owned by the target, so that object controls the
 * subscription's lifetime.
 */
package app.click

import android.app.UiModeManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import com.lanbevia.runaengine.data.BDBePubAnchor
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.api.Declaration
import com.evdator.ebook.ui.CSActivity
import com.evdator.ebook.ui.custom_view.ScrollControlView
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.evdator.ebook.ui.setting.OpenLicenseActivity
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Date

import app.bookreport.WriteActivityInitLambda
import app.challenge.dialog.ChallengeFinishFragment
import app.challenge.dialog.ChallengeStartDialog
import app.challenge.ChallengeType
import app.data.AppPreferences
import app.databinding.CollapsingHeaderBinding
import app.home.NewBookDialogFragment
import app.image.LibrarySync
import app.callback.CallbackDispatcher3
import app.config.AppGlobals
import com.evdator.ebook.ui.home.HomeActivity
import app.challenge.ChallengeResult
import app.dispatch.ActionTask
import app.dispatch.MultiTask
import app.notelist.ReadNoteListFragment
import app.report.PresenterFragment
import app.theme.ThemeModeValues
import app.deeplink.ThemeHelper
import app.listeners.ListenerDispatcher
import app.pdf.listener.DeleteBookmarksLambda
import app.reader.annotation.DeleteConfirmHandler
import com.evdator.ebook.ui.EvdatorActivity

/**
 * Runs one action per type code, casting target to the class that code expects; a mismatched
 * target and type throws ClassCastException. Codes not listed below fall through to the
 * PDFMainFragment branch.
 */
class ClickHandler2(val target: Any, val type : Int) : View.OnClickListener {

    /**
     * The clicked view is only read by some branches: code 6 anchors its popup to it, code 20
     * checks its id and tag, and codes 21 and 26 take their dialog context from it.
     */
    override fun onClick(view: View) {
        // Each branch runs at most once per click and returns nothing. Code 2 leaves early through
        // return@with, and codes 5 and 7 through a plain return. Either way the rest of onClick is
        // skipped.
        when(type){
            0 -> {
                //전화걸기
                with(target as CSActivity){
                    // ACTION_DIAL only opens the dialer with the number from the title text filled
                    // in, so no call permission is needed.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.titleText.text)))
                }

            }
            1 -> {
                with(target as ScrollControlView){
                    // The listener is nullable, so the click does nothing until one is set.
                    listener?.onTop()
                }
            }
            2 -> {
                with (target as HomeActivity){
                    // Connectivity counts as present if any one of mobile, Wi-Fi, WiMAX or
                    // Bluetooth reports connected. A null NetworkInfo for a transport the device
                    // lacks counts as not connected, not as an error.
                    val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    val wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    val execpt1 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                    val except2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

                    // 인터넷 연결 확인 여부
                    if(!(wifi != null && wifi.isConnected ||
                        mobile != null && mobile.isConnected ||
                        execpt1 != null && execpt1.isConnected ||
                        except2 != null && except2.isConnected))
                    {
                        // With no connection an alert is shown and return@with ends the branch, so
                        // no fragment is refreshed.
                        EvdatorActivity.showResAlert(this, R.string.ml_alert_034) {}
                        return@with
                    }

                    val newFragment : Fragment

                    // The pager page selects the fragment: page 0 gives recommendFragment, page 1
                    // updateFragment, page 2 popularFragment and page 3 categoryFragment. Any
                    // other page index returns with nothing shown.
                    when(binding.viewPager.currentItem){
                        0 -> newFragment = recommendFragment
                        1 -> newFragment = updateFragment
                        2 -> newFragment = popularFragment
                        3 -> newFragment = categoryFragment
                        else -> {
                            return@with
                        }
                    }
                    // The chosen fragment must be attached, because its fragmentManager is
                    // asserted non-null before displayFragment gets it.
                    displayFragment(newFragment,newFragment.fragmentManager!!)
                }
            }
            3 -> {
                with(target as UpdateBookInfoActivity){
                    // This is the same four-transport connectivity check as code 2, but the
                    // failure message here is a short toast, not an alert.
                    val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    val wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    val execpt1 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                    val except2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

                    // 인터넷 연결 확인 여부
                    if(!(wifi != null && wifi.isConnected ||
                        mobile != null && mobile.isConnected ||
                        execpt1 != null && execpt1.isConnected ||
                        except2 != null && except2.isConnected))
                    {
                        Toast.makeText(this,"네트워크 연결을 확인해 주세요.",Toast.LENGTH_SHORT).show()
                        return@with
                    }
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing discussion list
                    // activity on the back stack and finishes the activities above it, instead of
                    // stacking a second copy.
                    val intent = Intent(this, LoungeBookDiscussionListActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // The extras carry the book's code, title, writer, publisher and cover URL,
                    // and "onlyuser" is fixed to "N" for this entry point.
                    intent.putExtra("bookcode", bookCode)
                    intent.putExtra("title", book.title)
                    intent.putExtra("writer", book.writer)
                    intent.putExtra("publish", book.publisher)
                    intent.putExtra("imageUrl", book.coverurl)
                    intent.putExtra("onlyuser", "N")
                    this.startActivity(intent)
                }

            }
            4 -> {
                with(target as NewBookDialogFragment){
                    dismiss()
                }
            }
            5 -> {
                with(target as LoginActivity){
                    // The checks run in order: CP input, push token, user id, password. The first
                    // empty one shows its message and returns. The CP check and the token check
                    // share the same message resource.
                    if(binding.cpInput.text == null || binding.cpInput.text!!.isEmpty()){
                        showMessageRes(R.string.bt_alert_cp)
                        return
                    }
                    val deviceToken = pushToken
                    if(deviceToken.isNullOrEmpty()){
                        showMessageRes(R.string.bt_alert_cp)
                        return
                    }
                    if(binding.idInput.text == null || binding.idInput.text.isEmpty()){
                        showMessageRes(R.string.st_alert_002)
                        return
                    } else if(binding.passwordInput.text == null || binding.passwordInput.text.isEmpty()){
                        showMessageRes(R.string.st_alert_003)
                        return
                    } else {
                        // The user id is stored under KEY_SAVE_USER_ID only after every check has
                        // passed, and just before attemptLogin.
                        AppPreferences.putString2("KEY_SAVE_USER_ID", binding.idInput.text.toString())
                        attemptLogin()
                    }
                }
            }
            6 -> {
                val activity = target as BookReportDetailActivity
                // When the follow-system setting is on, night mode comes from UiModeManager.
                // Otherwise the stored theme index is used. Its default of -1 maps to LIGHT, and
                // for example an index of 1 selects values()[1].
                val mode = AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)
                val isNightMode: Boolean = if (mode) {
                    val uiModeManager = Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val mPreferenceTheme = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    val selectedThemeMode = if (mPreferenceTheme >= 0) ThemeModeValues.values()[mPreferenceTheme] else ThemeModeValues.LIGHT
                    when (selectedThemeMode) {
                        ThemeModeValues.LIGHT -> false
                        ThemeModeValues.DARK -> true
                    }
                }
                // The popup's context wraps the activity in the dark or light popup style, so the
                // menu matches the theme chosen above.
                val ctx: Context = if (isNightMode) ContextThemeWrapper(activity, R.style.popupStyle_dark) else ContextThemeWrapper(activity, R.style.popupStyle)
                val popup = PopupMenu(ctx, view, Gravity.END)
                popup.inflate(R.menu.report_menu)
                popup.show()
                // Menu item clicks go to ListenerDispatcher with code 11 and the same target.
                popup.setOnMenuItemClickListener(ListenerDispatcher(target, 11))
            }
            7 -> {
            val activity = target as BookReportWriteActivityV2
            val binding = activity.bookReportBinding
            // contentText is the plain text of the report, defaulting to "" when the web view
            // returns null, and html is the marked-up content. Both are saved below.
            val contentText = binding.reportWebView.getReportContentText() ?: ""
            val html = binding.reportWebView.getReportContent()

            val paragraphText = binding.commentInput.text.toString()

            // Validation order matters. An empty title is reported first, then content shorter
            // than 200 characters, then banned words. For example, a 150-character body stops at
            // the second check even if it contains a banned word.
            if(paragraphText.isEmpty()){
                activity.showAcceptAlert(activity.getString(R.string.ml_alert_021), false, {})
                return
            }

            if(contentText.length<200){
                activity.showAcceptAlert(activity.getString(R.string.ml_alert_023), false, {})
                return
            }

            if(!ThemeHelper.isAllowedWord(paragraphText) || !ThemeHelper.isAllowedWord(html)){
                // If both fields fail the word check, the message names the content, because the
                // html test is evaluated first.
                val message = if(!ThemeHelper.isAllowedWord(html)) "내용"  else "제목"
                activity.showAcceptAlert("$message"+"에 금칙어가 들어 있습니다.", false, {})
                return
            }

            val viewModel = activity.viewModel
            val onReportSent = WriteActivityInitLambda(activity)

            val userKey: String
            // When editing, origin is replaced by the report being edited and the key is "U". A
            // new report keeps origin, sets its type to "0" and uses "A". The key is stored in
            // searchText.
            if (viewModel.data.isEdit) {
                viewModel.origin = viewModel.editingReport
                userKey = "U"
            } else {
                viewModel.origin.type = "0"
                userKey = "A"
            }

            viewModel.searchText = userKey
            // Title, content, preview and open flag are copied onto origin before the write lambda
            // runs, so it reads the final values.
            viewModel.origin.title = paragraphText
            viewModel.origin.content = html
            viewModel.origin.preview = contentText
            viewModel.origin.isopen = viewModel.isOpen.value

            // The lambda is built from the activity and invoked only after every check has passed.
            onReportSent.invoke()
        }
            8 -> {
            val fragment = target as ReadNoteListFragment
            // Jumps straight to the first note without an animated scroll.
            fragment.binding().recyclerView.scrollToPosition(0)
        }
            9 -> {
            val fragment = target as PresenterFragment
            // The filter flag is cleared before the dialog is opened, so the dialog starts from
            // the cleared state.
            fragment.filter = false
            fragment.showFilterDialog()
        }
            10 -> {
            val activity = target as ReportTotalReadBookListActivity
            activity.finish()
        }
            11 -> {
            with(target as PurchaseSearchActivity){
                // The field, the keyword and the list are reset in that order. The keyword is
                // emptied before reload(), so the reload runs with an empty keyword.
                binding.etSearch.text = Editable.Factory.getInstance().newEditable("")
                viewModel.keyword = ""
                viewModel.reload()
            }
        }
            12 -> {
            with(target as LoungeBookDiscussionDeclarationActivity){
                // The declaration title is the selected reason. The detail text is sent as content
                // only when the reason equals the literal compared below, and otherwise content is
                // an empty string.
                val mDeclaration = Declaration()
                mDeclaration.title = selectedReason
                if(selectedReason == "기타"){
                    val txtDetail = detailText
                    mDeclaration.content = txtDetail
                }
                else{
                    mDeclaration.content = ""
                }
                // bookCode and discussionCode are asserted non-null. The fixed arguments "A", 1,
                // 100 and 1 go to the API unchanged.
                val disposable = api.GetDeclarationList(LibrarySync.getUserToken(),"A",bookCode!!,
                    discussionCode!!,mDeclaration,1,100,1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackDispatcher3(this, 14)) { LibrarySync.handleError(this, it) }

                // Adding the disposable to disposeBag ties the request to that bag, so clearing
                // the bag cancels a pending result.
                disposeBag.add(disposable)
            }
        }
            13 -> {
            with(target as LoungeBookReportDetailActivity){
                // The private status is updated with false first, and only then is privateStatus
                // reset to -1.
                updatePrivateStatus(false)
                privateStatus = -1
            }
        }
            14 -> {
                with(target as NoticeListActivity){
                    finish()
                }
            }
            15 -> {
                with(target as OpenLicenseActivity){
                    // When the type seen here equals 3, the scroll area is moved. Otherwise the
                    // web view is moved.
                    val isMarkdown = type == 3
                    if(isMarkdown){
                        // Scrolls up by a third of the visible height. For example, a height of
                        // 900 gives scrollBy(0, -300).
                        binding.scrollArea.scrollBy(0,-binding.scrollArea.height/3)
                    }
                    else{
                        binding.contentWebView.scrollBy(0,-binding.contentWebView.height/3)
                    }
                }
            }
            16 -> {
            // 공유 영역을 캡처해 갤러리에 저장
            with(target as ChallengeFinishFragment<*>) {
                val view = binding.listLayout
                // The bitmap takes the layout's current size, so the layout must already be laid
                // out with a nonzero width and height. Bitmap.createBitmap rejects zero
                // dimensions, and this call sits outside the try.
                val bitmap = Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888
                )
                view.draw(Canvas(bitmap))

                val context = requireContext()
                val saveImage = try {
                    val values = ContentValues()
                    val date = Date()
                    TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                    val fileDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                    // The display name is a fixed prefix, the formatted timestamp and ".png". The
                    // row is inserted as a PNG under the Pictures relative path.
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, "aladin" + fileDate + ".png")
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // A null insert result becomes an exception, so the outer catch reports
                    // failure.
                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        ?: throw RuntimeException("image uri is null")
                    try {
                        // use closes the stream even when compress throws. The inner catch wraps
                        // any failure, including a null stream, so that the outer catch turns it
                        // into false.
                        context.contentResolver.openOutputStream(uri).use { stream ->
                            if (stream == null) throw RuntimeException("outputStream is null")
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(e.message)
                    }
                    true
                } catch (e: Exception) {
                    false
                }

                // The toast shows the success or failure string depending on whether the save
                // reached the end of the try block.
                Toast.makeText(
                    requireContext(),
                    getString(
                        if (saveImage)
                            R.string.save_image_gallery_success
                        else
                            R.string.save_image_gallery_failed
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
            17 -> {
            with(target as ChallengeStartDialog<*>) {
                //결과모달 > [다음 챗린지 신청] 버튼 선택
                val nextChallenge = when ((`type$delegate`.value as ChallengeType).ordinal) {
                    // A ChallengeType ordinal of 1 restarts a page-count challenge with the last
                    // stored page count, defaulting to 5. Ordinal 2 restarts a timed challenge
                    // with the last stored time, also defaulting to 5. Any other ordinal gives
                    // null, which starts nothing and only dismisses.
                    1 -> { //N페이지동안 정독
                        ChallengeResult.ChallengeRunning(AppPreferences.getInt("KEY_CHALLENGE_LAST_PAGE", 5))
                    }
                    2 -> { //N분동안 정독
                        ChallengeResult.ChallengeTimed(AppPreferences.getInt("KEY_CHALLENGE_LAST_TIME", 5))
                    }
                    else -> {
                        null
                    }
                }
                nextChallenge?.let { challenge ->
                    val challengeViewModel = viewModel
                    // The subscription is kept in the view model's disposables. dismiss() below
                    // runs right after subscribing, without waiting for the result.
                    // Success and failure both start the challenge on the view model.
                    challengeViewModel.disposables.add(
                        AppGlobals.bdbListener.startChallenge(
                            challenge,
                            challengeViewModel.bookConfig
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                MultiTask(challengeViewModel, challenge, 0),
                                ActionTask(challengeViewModel, challenge, 2)
                            )
                    )
                }
                //결과모달 > 결과모달 닫기
                dismiss()
            }
        }
            18 -> {
            with(target as CollapsingHeaderBinding) {
                // Scrolls the item list up by a third of its height, the same way as code 15.
                itemList.scrollBy(0, -itemList.height / 3)
            }
        }
            // The field's text is trimmed before searching, so "  novel " is searched as "novel".
            19 -> {
                // The search button searches the field's text, as the keyboard's search key does.
                with(target as PurchaseSearchActivity) { search(binding.etSearch.text.toString().trim()) }
            }
            20 -> {
            with(target as EpubMainFragment) {
                // Only the view with the anchor-move id reacts. Its tag must hold a BDBePubAnchor,
                // or the cast throws.
                if (view.id == R.id.tv_anchor_move) {
                    // The info dialog is dismissed and its reference cleared before the view model
                    // moves to the anchor.
                    infoDialog?.dismiss()
                    infoDialog = null
                    getViewModel().moveToAnchor(view.tag as BDBePubAnchor)
                }
            }

        }
            21 -> { // DELETE
            with(target as EpubAnnotationFragment) {
                // Nothing happens unless at least one note is selected, and the dialog shows the
                // selected count.
                if (adapter.selectedNotes.size > 0) {
                    if (adapter.itemCount > 1) {
                        val count = adapter.selectedNotes.size
                        val totalCount = adapter.itemCount
                    }
                    // tabType 1 to 4 maps to 0 to 3, and every other value maps to 4. For example,
                    // tabType 3 gives 2, which selects the memo string. The local type shadows the
                    // handler's type inside this block.
                    val type = when (tabType) {
                        1 -> 0
                        2 -> 1
                        3 -> 2
                        4 -> 3
                        else -> 4
                    }
                    val message = when (type) {
                        0 -> R.string.remove_bookmark_cnt
                        1 -> R.string.remove_highlight_cnt
                        2 -> R.string.remove_memo_cnt
                        3 -> R.string.remove_drawing_cnt
                        else -> R.string.remove_reading_note_cnt
                    }
                    DialogUtil.showCountMessageDialog(
                        view.context,
                        message,
                        adapter.selectedNotes.size
                    ) {
                        // Only confirming the dialog runs the delete handler, with true as its
                        // argument.
                        DeleteConfirmHandler(this).invoke(true)
                    }
                }
            }
        }
            22 -> {
            with(target as CollectImageSliderFragment) {
                // Advances the pager one page from the current item.
                binding.pager.setCurrentItem(
                    binding.pager.currentItem + 1
                )
            }
        }
            23 -> {
            with(target as NewAudioDrivingFragment) {
                // Leaves the screen the same way the system back key does.
                requireActivity().onBackPressed()
            }
        }
            24 -> {
            with(target as NewAudioMainFragment) {
                // This works the same as code 23, for the main audio screen.
                requireActivity().onBackPressed()
            }
        }
            25 -> {
            with(target as NewAudioSettingFragment) {
                viewModel.apply {
                    // Lowers the speed by 0.2, rounded to one decimal place. For example, 1.0
                    // gives rint(10 - 2) / 10 = 0.8. A speed at or below 0.6 is set to 0.6
                    // instead. A null speed leaves the value unchanged.
                    speed.value?.let { val sp = (Math.rint(((it * 10) - 2.0f).toDouble())).toFloat() / 10;
                        mutableSpeed.value = if (it <= 0.6f) 0.6f else sp
                    }
                }
            }
        }
            26 -> { // DELETE
            with(target as PDFAnnotationFragment) {
                // The dialog appears only when at least one bookmark exists, and it shows the
                // total bookmark count.
                if (bookmarkAdapter.bookmarks.size > 0) {
                    // selectedTab 1 gives 0 and selectedTab 2 gives 3, and every other tab gives
                    // 4. So only the bookmark, drawing or reading-note string can be chosen here.
                    val type = when (selectedTab) {
                        1 -> 0
                        2 -> 3
                        else -> 4
                    }
                    val message = when (type) {
                        0 -> R.string.remove_bookmark_cnt
                        1 -> R.string.remove_highlight_cnt
                        2 -> R.string.remove_memo_cnt
                        3 -> R.string.remove_drawing_cnt
                        else -> R.string.remove_reading_note_cnt
                    }
                    DialogUtil.showCountMessageDialog(
                        view.context,
                        message,
                        bookmarkAdapter.bookmarks.size
                    ) {
                        // Bookmarks are deleted only from the dialog's confirm callback.
                        DeleteBookmarksLambda(this).invoke(true)
                    }
                }
            }

        }
            else -> {
                // Every code not matched above ends up here. The style settings sheet opens only
                // while the fragment has an activity, because a null activity skips the let block.
                with(target as PDFMainFragment) {
                    activity?.supportFragmentManager?.let {
                        val fragment = PDFStyleSettingFragment()
                        fragment.show(it, fragment.tag)
                    }
                }
            }
        }

    }
}

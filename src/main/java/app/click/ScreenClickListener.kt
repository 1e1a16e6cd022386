/*
 * Routes many unrelated click handlers through one View.OnClickListener type: each instance pairs
 * a target object with an integer caseId, and onClick picks the branch for that caseId and casts
 * target to the class that branch expects. Each branch then works only on that target, toggling
 * views, scrolling lists, nudging view-model values, starting activities or closing screens.
 * Whoever builds the listener must keep caseId and target type matched, because a mismatch fails
 * the cast only when the click happens. The listener keeps no state between clicks beyond its two
 * constructor values.
 */
package app.click

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ScrollView
import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment

import app.setting.OpenDeviceManagerLambda
import app.state2.ViewEvent
import app.theme.ThemeModeValues as AppTheme
import app.data.AppPreferences
import app.challenge.dialog.ChallengeNoticeDialog
import app.challenge.dialog.ChallengeFinishFragment
import app.challenge.dialog.ChallengeSettingDialog
import tallaren.ComicStyleSettingFragment
import app.home.NewBookDialogFragment
import app.report.PresenterFragment
import app.tts2.TtsSettingDialog
import ui.download.MainDownloadBookFragment
import ui.readbook.MainReadBookFragment
import app.listeners.BaseViewerViewModel
import ui.viewer.listeners.ShareDialogFragment

import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.custom_view.ScrollControlView
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment

/**
 * target is held as Any and cast inside onClick, so its real type is fixed only by caseId; caseId
 * is read on every click and never changes after construction.
 */
class ScreenClickListener(val target: Any, val caseId: Int) : View.OnClickListener {

    /**
     * Each branch uses an unchecked cast, so a target of the wrong type throws ClassCastException
     * here rather than when the listener is created.
     */
    override fun onClick(view: View) {
        when (caseId) {
            // For caseId 0 the target is itself a function taking the clicked view, so any lambda
            // can be wrapped without a branch of its own.
            0 -> (target as (View) -> Unit).invoke(view)

            // Pushes a Resume event into the view model's repository; what happens next depends on
            // whoever consumes that message.
            1 -> (target as BaseViewModelActivity).viewModel.repository.sendMessage(
                ViewEvent.Resume.INSTANCE
            )

            // The safe call makes the click do nothing when no listener is set.
            2 -> (target as ScrollControlView).listener?.onBottomMost()

            3 -> (target as UpdateBookInfoActivity).apply {
                // Flips the selection first, so the visibility test below sees the new state:
                // selected shows the table-of-contents text and unselected removes it from the
                // layout.
                binding.tocMoreButton.isSelected = !binding.tocMoreButton.isSelected
                binding.tocText.visibility =
                    if (binding.tocMoreButton.isSelected) View.VISIBLE else View.GONE
            }

            4 -> (target as NewBookDialogFragment).apply {
                // When book is null nothing is sent and the dialog stays open; otherwise the
                // listener receives the book's ucmcode paired with an empty string before the
                // dialog closes.
                book?.let { appBook ->
                    listener?.onResult(UiAction.StringPair(appBook.ucmcode, ""))
                    dismiss()
                }
            }

            5 -> (target as LoginActivity).apply {
                // A selected toggle means the password is currently shown in plain text, so this
                // branch masks it again and switches to the show icon.
                if (binding.passwordToggle.isSelected) {
                    // With system mode on, the icon follows the device's night mode, and the white
                    // variant is used on a dark background.
                    if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        val nightModeFlags = Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                        if (nightModeFlags.nightMode == UiModeManager.MODE_NIGHT_YES)
                            binding.passwordToggle.setImageResource(R.drawable.icon_password_show_wh)
                        else
                            binding.passwordToggle.setImageResource(R.drawable.icon_password_show)

                    } else {
                        val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                        // A stored index of -1, meaning no saved theme, falls back to LIGHT; any
                        // other stored index is used directly as a position in AppTheme.values().
                        val theme = if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT
                        binding.passwordToggle.setImageResource(
                            when (theme) {
                                AppTheme.LIGHT ->    // 라이트 모드
                                    R.drawable.icon_password_show
                                AppTheme.DARK ->    // 다크 모드
                                    R.drawable.icon_password_show_wh
                            }
                        )
                    }

                    binding.passwordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    // Moves the cursor to the end of the text after the transformation changes, so
                    // typing continues after the last character.
                    binding.passwordInput.setSelection(binding.passwordInput.text.length)
                } else {

                    // Unselected means the password is masked, so this branch reveals it and shows
                    // the hide icon, using the same theme rules as above.
                    if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        val nightModeFlags = Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                        if (nightModeFlags.nightMode == UiModeManager.MODE_NIGHT_YES)
                            binding.passwordToggle.setImageResource(R.drawable.icon_password_hide_wh)
                        else
                            binding.passwordToggle.setImageResource(R.drawable.icon_password_hide)

                    } else {
                        val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                        val theme = if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT
                        binding.passwordToggle.setImageResource(
                            when (theme) {
                                AppTheme.LIGHT ->    // 라이트 모드
                                    R.drawable.icon_password_hide
                                AppTheme.DARK ->    // 다크 모드
                                    R.drawable.icon_password_hide_wh
                            }
                        )
                    }

                    binding.passwordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.passwordInput.setSelection(binding.passwordInput.text.length)
                }

                // The selection flips only after the icon and transformation are updated, so the
                // next click takes the other branch.
                binding.passwordToggle.isSelected = !binding.passwordToggle.isSelected
            }

            6 -> (target as BookReportDetailActivity).apply {
                // Turns the private status off and resets privateStatusButtonId to -1, so no
                // status button stays marked as chosen.
                updatePrivateStatus(false)
                privateStatusButtonId = -1
            }

            7 -> (target as BookReportWriteActivityV2).bookReportBinding.apply {
                // Setting empty HTML clears the report body shown in the web view.
                reportWebView.setHtml("")
            }

            8 -> (target as MainDownloadBookFragment).apply {
                // 모바일, Wi-Fi, WiMAX, 블루투스 중 하나라도 연결되어 있는지 확인
                val manager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val wimax = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val bluetooth = manager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)
                // Any one connected transport among the four is enough; a type the device lacks
                // yields null from getNetworkInfo and counts as not connected.
                val isNetworkAvailable = wifi != null && wifi.isConnected ||
                        mobile != null && mobile.isConnected ||
                        wimax != null && wimax.isConnected ||
                        bluetooth != null && bluetooth.isConnected

                if (isNetworkAvailable) {
                    // Hides the bottom menu before leaving, so it is already closed when the user
                    // comes back.
                    binding.bookMoreBottom.root.visibility = View.GONE
                    val intent: Intent = Intent(
                        context,
                        LoungeBookDiscussionListActivity::class.java
                    )
                    intent.putExtra(
                        "bookcode",
                        myBook.bookcode!!
                    )
                    intent.putExtra(
                        "title",
                        myBook.title
                    )
                    intent.putExtra(
                        "writer",
                        myBook.writer
                    )
                    intent.putExtra(
                        "publish",
                        myBook.publisher
                    )
                    intent.putExtra(
                        "imageUrl",
                        myBook.coverurl
                    )
                    // The flag is always "N" here, so the discussion list opens without limiting
                    // it to the user's own entries.
                    intent.putExtra("onlyuser", "N")
                    startActivity(intent)
                } else
                    EvdatorActivity.showResAlert(activity as EvdatorActivity, R.string.ml_alert_034) { }
            }

            9 -> (target as MainReadBookFragment).apply {
                (activity as PurchaseActivity).showSortPanel(0)
            }

            10 -> (target as ReadNoteDetailActivity).apply {
                // Resets both the outer scroll container and the inner list, so the first note is
                // shown at the top of the screen.
                binding.svListArea.scrollTo(0, 0)
                binding.rvNoteDetailList.scrollToPosition(0)
            }

            11 -> (target as PresenterFragment).apply {
                binding.scrollView.scrollTo(0, 0)
                // Records that a jump to the top was asked for, alongside the immediate scroll.
                scrollToTop = true
            }

            12 -> (target as LoungeDiscussionDetailActivity).apply {
                finish()
            }

            13 -> (target as ReadingLoungeActivity).apply {
                // Turns report search off in the fragment, saves that choice under
                // KEY_SEARCH_REPORT and hides the toolbar, so the off state persists past this
                // screen.
                mLoungeBookReportFragment.searchReportEnabled = false
                AppPreferences.putBoolean2("KEY_SEARCH_REPORT", false)
                binding.toolbarContainer.visibility = View.GONE
            }

            14 -> (target as NoticeListActivity).apply {
                // 리스트 높이의 1/3 만큼 위로 스크롤
                binding.recyclerView.apply {
                    // The negative offset scrolls up; for a list 900 pixels tall this moves 300
                    // pixels toward the top.
                    scrollBy(0, -height / 3)
                }
            }

            15 -> (target as SettingActivity).apply {
                // The label still showing the login text means no one is signed in, so a short
                // toast asks the user to log in first; otherwise the network is checked before the
                // device manager opens.
                if (binding.countText.text != "로그인") {
                    checkNetworkThen(OpenDeviceManagerLambda(this))
                } else {
                    Toast.makeText(this, "로그인 후 이용 가능합니다.", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            16 -> (target as ChallengeFinishFragment<BaseViewerViewModel>).apply {
                // endPage may be null, in which case no dialog is shown but this fragment still
                // closes.
                val pageCount = viewModel.endPage.value

                pageCount?.let {
                    // Fewer than 5 pages gets only an informational notice; for example 3 pages
                    // shows the notice, while 12 pages opens the setting dialog with 12 as its
                    // maximum page.
                    val dialog = if (it < 5) {
                        ChallengeNoticeDialog(null).apply {
                            val bundle = Bundle()

                            bundle.putInt(
                                "KEY_TEXT_RES",
                                R.string.challenge_mode_page_info
                            )
                            arguments = bundle
                        }
                    } else {
                        ChallengeSettingDialog(clazz, null).apply {
                            val bundle = Bundle()

                            bundle.putInt("KEY_MAX_PAGE", it)
                            arguments = bundle
                        }
                    }

                    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                }
                // Runs whether or not a new dialog was shown, so this fragment always closes on
                // click.
                dismiss()
            }

            17 -> (target as ComicStyleSettingFragment).apply {
                viewModel.brightness.value?.let {
                    // Lowers brightness by 0.01 with a floor of 0.01; for example 0.50 becomes
                    // 0.49, and 0.015 would drop to 0.005 and so is set to 0.01.
                    var newValue = it - 0.01f
                    if (newValue <= 0.01f)
                        newValue = 0.01f
                    viewModel.brightness.value = newValue
                }
            }

            19 -> (target as ShareDialogFragment).apply {
                dismiss()
            }

            20 -> (target as EpubAnnotationFragment).apply {
                // A positive offset scrolls down by a third of the list's height, the opposite
                // direction from the font list and notice list branches.
                recyclerView.scrollBy(0, recyclerView.height / 3)
            }

            21 -> (target as EpubSearchMetaFragment).apply {
                // Clears the text in place, leaving the same editable instance attached to the
                // field.
                binding.searchEditText.text.clear()
            }

            22 -> (target as EpubSettingFragment).apply {
                // Goes back one destination in this fragment's navigation graph rather than
                // finishing the activity.
                NavHostFragment.findNavController(this).navigateUp()
            }

            23 -> (target as EpubFontDialogFragment).apply {
                // 리스트 높이의 1/3 만큼 위로 스크롤
                binding.list.apply {
                    // Scrolls up by a third of the list height, as in the notice list branch.
                    scrollBy(0, -height / 3)
                }
            }

            24 -> (target as EpubStyleSettingDialogFragment).apply {
                // Steps the font size down one index, but any index of 2 or less gives 1; for
                // example index 4 becomes 3, and index 2 becomes 1.
                val fontSizeIndex = fontSizeToIndex(config.fontsize)
                updateFontSizeUi(if (fontSizeIndex > 2) fontSizeIndex - 1 else 1)
            }

            25 -> (target as TtsSettingDialog).apply {
                // speedIndex 를 증가시킨다. (최대 : 25)
                if (speedIndex < 25)
                    // Raises the speed by one up to a cap of 25; for example 24 becomes 25, and 25
                    // stays at 25.
                    speedIndex += 1
                else
                    speedIndex = 25
                // Applies the updated index whether or not it changed.
                refreshSpeed(speedIndex)
            }

            26 -> (target as SharedByImageActivity).apply {
                // INVISIBLE hides the font panel but keeps its space in the layout, unlike GONE.
                findViewById<ScrollView>(R.id.sc_font).visibility = View.INVISIBLE
            }

            27 -> (target as CollectImageSliderFragment).apply {
                // Returns to the previous destination in the navigation graph.
                NavHostFragment.findNavController(this).navigateUp()
            }

            28 -> (target as NewAudioReadNoteFragment).apply {
                // Returns to the previous destination in the navigation graph.
                NavHostFragment.findNavController(this).navigateUp()
            }

            else -> (target as NewAudioSettingFragment).apply {
                // Every caseId without a branch of its own lands here, so target must then be a
                // NewAudioSettingFragment or the cast throws.
                viewModel.apply {
                    prevSkipTime.value?.let {
                        val skipTime = it + 5
                        // Adds 5 to the previous skip time, capped at 60. For example, 50 becomes
                        // 55 and 57 becomes 60. It reads prevSkipTime but writes the backing
                        // mutablePrevSkipTime. A null value leaves it unchanged.
                        mutablePrevSkipTime.value = if (skipTime >= 60) 60 else skipTime
                    }
                }
            }
        }
    }
}

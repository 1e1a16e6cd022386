/*
 * Routes clicks from many screens to one handler, chosen by the kind fixed at construction along
 * with the owning object. Each branch casts target to the type it expects and then works on that
 * owner's views, view model, stored preferences or navigation. A few branches do more: one deletes
 * stored search history inside a Realm transaction, one steps a report year forward within a
 * limit, and one raises audio speed up to a cap. Any kind with no case of its own falls to the
 * default, which dismisses a color picker.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.challenge.dialog.ChallengeNoticeDialog;
import app.challenge.dialog.ChallengeFinishFragment;
import app.data.AppPreferences;
import app.databinding.CollapsingHeaderBinding;
import app.declaration.ui.ReadReportFragment;
import app.ext.ToastExt;
import app.home.NewBookDialogFragment;
import app.notelist.ReadNoteListFragment;
import app.colorpicker.ColorPickerFragment;
import app.search.click.SearchHistoryViewModel;
import app.setting.ThemeDialog;
import app.task.PostRunnable;
import app.viewer.AudioViewModel;
import io.realm.RealmQuery;
import io.realm.log.RealmLog;
import ui.download.MainDownloadBookFragment;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.CSActivity;
import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.purchase.bookreport.BooReportSelectQuoteActivity;
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;
import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

// Click listener shared by many screens; kind selects the handler and target is its owner.
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    /**
     * The owner's type depends on kind. Each branch casts it, so a mismatched pairing throws
     * ClassCastException when clicked.
     */
    public final Object target;

    public ClickDispatcher2(Object inst, int attrCase) {
        this.kind = attrCase;
        this.target = inst;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                CSActivity activity = (CSActivity)this.target;
                androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                // Runs the click work as a coroutine in the activity's lifecycle scope, so it is
                // cancelled when that lifecycle is destroyed.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CsClickCoroutine(activity, null));
                break;
            }
            case 1: {
                ScrollControlView controlView = (ScrollControlView)this.target;
                ScrollControlView.ScrollListener listener = controlView.listener;
                // With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onTopMost();
                }
                break;
            }
            case 2: {
                UpdateBookInfoActivity activity = (UpdateBookInfoActivity)this.target;
                // The toggle comes before the read, so the line limit follows the new state:
                // deselected caps the review at four lines, and selected lifts the cap.
                activity.getBinding().reviewMoreButton.setSelected(!activity.getBinding().reviewMoreButton.isSelected());
                boolean selected = activity.getBinding().reviewMoreButton.isSelected();
                activity.getBinding().reviewText.setMaxLines(!selected ? 4 : Integer.MAX_VALUE);
                break;
            }
            case 3: {
                NewBookDialogFragment dialog = (NewBookDialogFragment)this.target;
                ResultListener listener = dialog.listener;
                if (listener != null) {
                    // The listener gets code 3 with a key string before the dialog closes. Without
                    // a listener the dialog still closes.
                    listener.onResult(new UiAction.IntStringPair(3, "KEY_HOME_NEW_BOOK_DATE_STRING"));
                }
                dialog.dismiss();
                break;
            }
            case 4: {
                LoginActivity activity = (LoginActivity)this.target;
                ImageView saveView = activity.binding.saveIdIcon;
                saveView.setSelected(!saveView.isSelected());
                // The stored flag mirrors the icon state just toggled, so each click flips both
                // together.
                if (activity.binding.saveIdIcon.isSelected()) {
                    AppPreferences.putBoolean2("isSave", true);
                } else {
                    AppPreferences.putBoolean2("isSave", false);
                }
                break;
            }
            case 5: {
                Activity activity = (BooReportSelectQuoteActivity)this.target;
                activity.finish();
                break;
            }
            case 6: {
                MainDownloadBookFragment fragment = (MainDownloadBookFragment)this.target;
                // The bottom sheet is hidden before the book info screen starts.
                fragment.getBinding().bookMoreBottom.getRoot().setVisibility(8);
                // Opens the book info screen for the chosen book, flagged as not coming from home.
                Intent intent = new Intent(fragment.getContext(), UpdateBookInfoActivity.class);
                String bookcode = fragment.myBook.getBookcode();
                intent.putExtra("bookcode", bookcode);
                intent.putExtra("isHome", false);
                fragment.startActivity(intent);
                fragment.getBinding().bookMoreBottom.getRoot().setVisibility(8);
                break;
            }
            case 7: {
                ReadNoteListFragment fragment = (ReadNoteListFragment)this.target;
                // Posting queues the runnable to run later from the UI thread's message queue
                // rather than inside this click.
                fragment.binding().recyclerView.post(new PostRunnable(fragment, 1));
                break;
            }
            case 8: {
                ReportTotalReadBookListActivity activity = (ReportTotalReadBookListActivity)this.target;
                // Progress shows first; only the refusal branch hides it here.
                FlagHelper.showProgress(activity);
                int year = activity.year;
                // Steps one year forward, up to baseYear. With year one below baseYear it becomes
                // baseYear and reloads, and a further click shows the toast instead.
                if (year < activity.baseYear) {
                    activity.year = year + 1;
                    activity.loadReadBookList();
                } else {
                    Toast.makeText(activity,
                            activity.baseYear + " \ub144 \uc774\ud6c4\ub85c\ub294 \uc774\ub3d9\uc774 \uc548\ub429\ub2c8\ub2e4.",
                            0).show();
                    FlagHelper.hideProgress(activity);
                }
                break;
            }
            case 9: {
                PurchaseSearchActivity activity = (PurchaseSearchActivity)this.target;
                SearchHistoryViewModel viewModel = activity.viewModel;
                // The Realm instance is closed in finally whether or not the deletion succeeds.
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                if (realm != null) {
                    try {
                        realm.beginTransaction();
                        try {
                            RealmQuery query = realm.where(SearchHistory.class);
                            // Only history rows with type 0 are deleted; rows of other types stay.
                            query.equalTo("type", 0);
                            query.findAll().deleteAllFromRealm();
                            realm.commitTransaction();
                        } catch (Throwable e) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            } else {
                                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                            }
                            // Rethrown after the rollback. The outer catch takes Exceptions, while
                            // an Error would still escape once the realm is closed.
                            throw e;
                        }
                    } catch (Exception e) {
                        // a failed deletion leaves the history as it is
                    } finally {
                        realm.close();
                    }
                }
                // The keyword reset and reload run even when the deletion failed.
                viewModel.keyword = "";
                viewModel.reloadAndNotify();
                break;
            }
            case 10: {
                LoungeBookDiscussionListActivity activity = (LoungeBookDiscussionListActivity)this.target;
                // Reopens this same screen for the same book, adding onlyuser set to Y to the
                // extras.
                Intent intent = new Intent(activity, LoungeBookDiscussionListActivity.class);
                intent.putExtra("bookcode", activity.bookCode);
                intent.putExtra("title", activity.bookTitle);
                intent.putExtra("writer", activity.bookAuthor);
                intent.putExtra("publish", activity.bookPublisher);
                intent.putExtra("imageUrl", activity.coverUrl);
                intent.putExtra("onlyuser", "Y");
                activity.startActivity(intent);
                break;
            }
            case 11: {
                ReadReportFragment fragment = (ReadReportFragment)this.target;
                // Clearing both the field and the query before loading keeps the input box and the
                // loaded list in step.
                fragment.query = "";
                fragment.binding.searchBarBinding.inputField.setText("");
                fragment.loadData(fragment.query);
                break;
            }
            case 12: {
                Activity activity = (LoungeBookReportListActivity)this.target;
                activity.finish();
                break;
            }
            case 13: {
                ReadingLoungeActivity activity = (ReadingLoungeActivity)this.target;
                // Opens the system Wi-Fi settings screen through its standard action string, with
                // request code 0.
                activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                break;
            }
            case 14: {
                Activity activity = (ChangeSavePathActivity)this.target;
                activity.finish();
                break;
            }
            case 15: {
                OpenLicenseActivity activity = (OpenLicenseActivity)this.target;
                int tab = activity.type;
                // Tab type 3 shows its license in a ScrollView and other types in a WebView.
                // Either one scrolls down a third of its height, so a view 900 px tall moves 300
                // px.
                if (tab == 3) {
                    ScrollView scrollView = activity.binding.svLicense;
                    scrollView.scrollBy(0, scrollView.getHeight() / 3);
                } else {
                    WebView webView = activity.binding.wvLicense;
                    webView.scrollBy(0, webView.getHeight() / 3);
                }
                break;
            }
            case 16: {
                SettingActivity activity = (SettingActivity)this.target;
                // Compares the label with a fixed string. On a match the login screen opens;
                // otherwise the confirmation path below runs.
                if (kotlin.jvm.internal.Intrinsics.areEqual(activity.binding.countText.getText(), "\ub85c\uadf8\uc778")) {
                    activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(603979776));
                } else {
                    // The logout confirmation (ThemeDialog: an alert styled after the theme) runs once the network is up.
                    activity.checkNetworkThen(new ThemeDialog(activity));
                }
                break;
            }
            case 17: {
                ChallengeFinishFragment fragment = (ChallengeFinishFragment)this.target;
                if (Intrinsics.areEqual("standard", "eink")) {
                    ToastExt.toastRes(fragment, R.string.challenge_not_use_eink_share);
                } else {
                    com.google.gson.internal.ShareImageHelper shareHelper = com.google.gson.internal.ShareImageHelper.INSTANCE;
                    Context context = fragment.requireContext();
                    LinearLayout shareContainer = fragment.binding.listLayout;
                    // saveImage receives the share container before shareIntent builds the intent handed to the
                    // chooser.
                    shareHelper.saveImage(context, shareContainer);
                    fragment.startActivity(Intent.createChooser(shareHelper.shareIntent(fragment.requireContext(), null), "\uacf5\uc720\ud558\uae30"));
                }
                break;
            }
            case 18: {
                ChallengeNoticeDialog dialog = (ChallengeNoticeDialog)this.target;
                dialog.dismiss();
                break;
            }
            case 19: {
                CollapsingHeaderBinding binding = (CollapsingHeaderBinding)this.target;
                RecyclerView list = binding.itemList;
                // Moves the list by a third of its own height, integer-divided, so a 1000 px list
                // scrolls 333 px.
                list.scrollBy(0, list.getHeight() / 3);
                break;
            }
            case 21: {
                EpubSearchMetaFragment fragment = (EpubSearchMetaFragment)this.target;
                fragment.exitSearch();
                break;
            }
            case 22: {
                CollectImageSliderFragment fragment = (CollectImageSliderFragment)this.target;
                int currentItem = fragment.binding.pager.getCurrentItem();
                // Goes back one page. On page 0 a toast is shown and the pager stays where it is.
                if (currentItem > 0) {
                    ViewPager2 pager = fragment.binding.pager;
                    currentItem--;
                    pager.setCurrentItem(currentItem);
                } else {
                    ToastExt.toastText(fragment, "\uccab \ud398\uc774\uc9c0 \uc785\ub2c8\ub2e4.");
                }
                break;
            }
            case 23: {
                NewAudioDrivingFragment fragment = (NewAudioDrivingFragment)this.target;
                fragment.getViewModel().togglePlayback();
                break;
            }
            case 24: {
                NewAudioMainFragment fragment = (NewAudioMainFragment)this.target;
                // Hands the click to the activity's back handling, as the system back button
                // would.
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 25: {
                NewAudioSettingFragment fragment = (NewAudioSettingFragment)this.target;
                AudioViewModel viewModel = fragment.getViewModel();
                Number number = (Float) viewModel.speed.getValue();
                if (number != null) {
                    // raise the speed by 0.2, capped at 3.0
                    float floatValue = number.floatValue();
                    float scale = 10;
                    // Adding 2 after scaling by 10 raises the speed by 0.2, and rint snaps it to
                    // one decimal. So 1.0 becomes 1.2, and 1.25 gives 14.5, which rint rounds to
                    // the even 14, giving 1.4.
                    float rounded = (float) Math.rint(floatValue * scale + 2.0F) / scale;
                    // At 2.9 the result is 3.1, which the cap cuts to 3.0. A null speed skips the
                    // update entirely.
                    float capped = rounded >= 3.0F ? 3.0F : rounded;
                    // postValue delivers through the main thread later, so the new speed shows up
                    // after this click returns, not at once.
                    viewModel.mutableSpeed.postValue(capped);
                }
                break;
            }
            case 26: {
                PDFAnnotationFragment fragment = (PDFAnnotationFragment)this.target;
                fragment.selectTab(0);
                break;
            }
            case 27: {
                PDFMainFragment fragment = (PDFMainFragment)this.target;
                // Navigates with the nav controller action to the PDF settings destination,
                // passing no arguments.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_pdf_main_fragment_to_pdf_setting_fragment, null);
                break;
            }
            default: {
                // Any kind without its own case, such as 20 or anything above 27, lands here and
                // dismisses the color picker.
                ColorPickerFragment fragment = (ColorPickerFragment)this.target;
                fragment.dismiss();
            }
        }
    }

}

package app.click;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;
import com.evdator.ebook.ui.setting.ChangePasswordActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;

import app.audio.player.AudioConnection;
import app.declaration.ui.ReadReportFragment;
import app.readingtime.BookInfo;
import app.state2.ViewEvent;
import kotlin.Unit;
import tallaren.ComicStyleSettingFragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import ui.viewer.listeners.ShareDialogFragment;

/**
 * The click lambda group its callers name ClickHandler(target, kind): one action per kind, each on
 * the screen its one caller passes (written from those callers and the views they wire).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The player bar opens the player of the book that is playing; with none, nothing.
                BaseViewModelActivity activity = (BaseViewModelActivity) this.target;
                BookInfo bookInfo = AudioConnection.getInstance().getMediaData();
                if (bookInfo != null) {
                    activity.startActivity(new Intent(activity, NewAudioActivity.class).putExtra("BOOK_INFO_EXTRA", bookInfo));
                }
                return;
            }
            case 1: {
                ScrollControlView controlView = (ScrollControlView) this.target;
                if (controlView.listener != null) {
                    controlView.listener.onBottom();
                }
                return;
            }
            case 2: {
                // The bottom download button starts the same borrow/download flow as the library
                // button.
                new ViewClickListener(this.target, 2).onClick(view);
                return;
            }
            case 5: {
                ((BookReportDetailActivity) this.target).finish();
                return;
            }
            case 8: {
                ((ReadNoteDetailActivity) this.target).finish();
                return;
            }
            case 9: {
                // The year before, down to the first year kept; the progress overlay shows until
                // the list is loaded, or goes at once when the year can't move.
                ReportTotalReadBookListActivity activity = (ReportTotalReadBookListActivity) this.target;
                FlagHelper.showProgress(activity);
                if (activity.year > activity.minYear) {
                    activity.year = activity.year - 1;
                    activity.loadReadBookList();
                } else {
                    Toast.makeText(activity, activity.minYear + " \ub144 \uc774\uc804\uc73c\ub85c\ub294 \uc774\ub3d9\uc774 \uc548\ub429\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
                    FlagHelper.hideProgress(activity);
                }
                return;
            }
            case 10: {
                // "My posts": the same book's discussion list, with only the user's own posts.
                LoungeBookDiscussionListActivity activity = (LoungeBookDiscussionListActivity) target;
                Intent intent = new Intent(activity, LoungeBookDiscussionListActivity.class);
                intent.putExtra("bookcode", activity.bookCode);
                intent.putExtra("title", activity.bookTitle);
                intent.putExtra("writer", activity.bookAuthor);
                intent.putExtra("publish", activity.bookPublisher);
                intent.putExtra("imageUrl", activity.coverUrl);
                intent.putExtra("onlyuser", "Y");
                activity.startActivity(intent);
                return;
            }
            case 12:
                ((ReadReportFragment) target).submitSearch();
                return;
            case 13:
                ((NestedScrollView) ((LoungeBookReportListActivity) target).findViewById(R.id.sv_bookreport)).scrollTo(0, 0);
                return;
            case 14: {
                // The offline banner's refresh: the network is checked again, and once it is back
                // the banner goes and the page on show is loaded again.
                ReadingLoungeActivity activity = (ReadingLoungeActivity) target;
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    activity.binding.sortOptionsIncluded.getRoot().setVisibility(View.VISIBLE);
                    return;
                }
                activity.binding.sortOptionsIncluded.getRoot().setVisibility(View.GONE);
                Fragment page = activity.binding.viewPager.getCurrentItem() == 0
                        ? activity.mLoungeBookReportFragment : activity.mLoungeDiscusstionFragment;
                activity.showFragment(page, page.getParentFragmentManager());
                return;
            }
            case 15: {
                // The change-password row; like the device row, only for a logged-in user.
                SettingActivity activity = (SettingActivity) this.target;
                if (!"\ub85c\uadf8\uc778".contentEquals(activity.binding.countText.getText())) {
                    activity.checkNetworkThen(() -> {
                        activity.startActivity(new Intent(activity, ChangePasswordActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        return Unit.INSTANCE;
                    });
                } else {
                    Toast.makeText(activity, "\ub85c\uadf8\uc778 \ud6c4 \uc774\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 18: {
                ((ComicStyleSettingFragment) this.target).dismiss();
                return;
            }
            case 20: {
                ((ShareDialogFragment) this.target).dismiss();
                return;
            }
            case 21: {
                // Up by a third of the list height.
                RecyclerView list = ((EpubAnnotationFragment) this.target).recyclerView;
                list.scrollBy(0, -list.getHeight() / 3);
                return;
            }
            case 23: {
                // The toolbar's back image closes the font list.
                ((EpubFontDialogFragment) this.target).dismiss();
                return;
            }
            case 26: {
                // The pinch guide closes.
                ((CollectImageSliderFragment) this.target).binding.contentContainer.setVisibility(View.GONE);
                return;
            }
            default: {
                // Kind 27, the driving screen's play/stop button: pauses what plays, else resumes.
                NewAudioDrivingFragment fragment = (NewAudioDrivingFragment) this.target;
                AudioConnection player = AudioConnection.getInstance();
                player.sendMessage(Boolean.TRUE.equals(player.getPlaying().getValue())
                        ? ViewEvent.Pause.INSTANCE : ViewEvent.Resume.INSTANCE);
            }
        }
    }
}

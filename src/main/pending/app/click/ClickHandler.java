package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;

import app.declaration.ui.ReadReportFragment;

/**
 * One of the app's R8 lambda groups of click listeners: kind selects the branch, and target must
 * be the class the branch casts to.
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
        switch (kind) {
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
                ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager.getActiveNetworkInfo();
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
        }
    }
}

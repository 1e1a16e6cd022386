package app.callback;

import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.api.Noti;
import com.evdator.ebook.api.response.ResAppPolicy;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;
import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

import app.notelist.ReadNoteListFragment;

import io.reactivex.functions.Consumer;

/**
 * One of the app's R8 lambda groups: kind selects the branch, and target must be the class the
 * branch casts to.
 */
public final class CallbackDispatcher4 implements Consumer<Object>, CustomSwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public CallbackDispatcher4(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 19: {
                // A new save path: 0 is internal storage, 1 and 2 are the external ones.
                ChangeSavePathActivity activity = (ChangeSavePathActivity) target;
                boolean internal = ((Integer) obj) == 0;
                ((TextView) activity.findViewById(R.id.tv_save_path_internal)).setSelected(internal);
                ((TextView) activity.findViewById(R.id.tv_save_path_external)).setSelected(!internal);
                activity.updateTextColors(internal);
                return;
            }
            case 22: {
                // The policy text arrives as HTML; a response without an item leaves the page empty.
                OpenLicenseActivity activity = (OpenLicenseActivity) target;
                Noti item = ((ResAppPolicy) obj).getItem();
                if (item != null) {
                    activity.binding.contentWebView.loadDataWithBaseURL(null,
                            com.google.gson.internal.c_2.e(item.getContent(), false), "text/html", "utf-8", null);
                }
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        // 14: the reading-notes tab pulled down loads its note books again.
        ReadNoteListFragment fragment = (ReadNoteListFragment) target;
        fragment.loadReadNotes();
    }
}

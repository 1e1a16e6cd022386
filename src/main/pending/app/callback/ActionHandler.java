package app.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;

import app.declaration.ui.ReadReportFragment;
import app.image.LibrarySync;

import io.reactivex.functions.Consumer;

/**
 * One of the app's R8 lambda groups of result consumers: kind selects the branch, and target must
 * be the class the branch casts to.
 */
public final class ActionHandler implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 19: {
                // The lounge's report books could not be loaded: the list starts again from the
                // first page, the error is told, and the empty view is shown.
                ReadReportFragment fragment = (ReadReportFragment) target;
                fragment.page = ReadReportFragment.START_PAGE;
                Context context = fragment.getContext();
                if (context != null) {
                    LibrarySync.Companion.handleError(context, (Throwable) obj);
                }
                fragment.updateReportView();
                return;
            }
            case 20: {
                // A discussion's open setting was saved: the answer's copy replaces the shown one,
                // the radio buttons follow it, and the private area and the progress go away.
                LoungeDiscussionDetailActivity activity = (LoungeDiscussionDetailActivity) target;
                HomeAPI.ReadingNoteBookList result = (HomeAPI.ReadingNoteBookList) obj;
                for (Report report : result.getReports()) {
                    if (report.getCode() != null && report.getCode().equals(activity.report.getCode())) {
                        activity.report.setIsopen(report.getIsopen());
                    }
                }
                activity.privateStatus = "Y".equals(activity.report.getIsopen()) ? 0 : 1;
                activity.findViewById(R.id.private_area).setVisibility(View.GONE);
                removeProgress((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                return;
            }
        }
    }

    static void removeProgress(ViewGroup content) {
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child != null && "progress_2312731".equals(child.getTag())) {
                content.removeView(child);
            }
        }
    }
}

/*
 * Handles the outcome of the book-info request for UpdateBookInfoActivity2, with one class serving
 * both results: kind 0 takes the loaded list and any other kind takes the error. Both paths remove
 * the tagged progress views from the activity's content view. Before that, the success path stores
 * the image base URL and fills the category rows, and the error path resets the library button.
 */
package app.home.bookinfo;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import app.data.AppPreferences;
import app.db.CommonUtil;
import app.image.LibrarySync;
import kotlin.ranges.RangesKt;

import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.Iterator;

public final class LoadResultConsumer implements Consumer {
    /**
     * Chosen at construction: 0 selects the success branch, and every other value selects the
     * error branch, which casts its argument to Throwable.
     */
    public final int kind;
    public final UpdateBookInfoActivity2 owner;

    public LoadResultConsumer(UpdateBookInfoActivity2 activity2, int i) {
        this.kind = i;
        this.owner = activity2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                UpdateBookInfoActivity2 activity2 = this.owner;
                HomeAPI.HomeBookInfoList homeBookInfoList = (HomeAPI.HomeBookInfoList) obj;
                CommonUtil.checkParameterNotNull(activity2, "this$0");
                CommonUtil.checkParameterNotNull(homeBookInfoList, "it");
                String imageBaseUrl = homeBookInfoList.getImageBaseUrl();
                // A null or blank base URL leaves both the current URL and its stored copy
                // unchanged.
                if (imageBaseUrl != null && !kotlin.text.StringsKt.isBlank(imageBaseUrl)) {
                    LibrarySync.Companion.setImageBaseUrl(String.valueOf(homeBookInfoList.getImageBaseUrl()));
                    // Stores the field as it reads after the setter call, under the preference
                    // key, so the value outlives this screen.
                    AppPreferences.instance.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                }
                activity2.bindBookInfo(homeBookInfoList);
                ViewGroup viewGroup = (ViewGroup) activity2.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
                // Removes the loading overlay views by their tag.
                Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                // The index range is fixed before the loop starts. It runs from the last index down,
                // so a removal never shifts a child whose index is still to be visited.
                while (iterator.hasNext()) {
                    View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                    // Views without this tag are kept.
                    if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                        viewGroup.removeView(childAt);
                    }
                }
                return;
            }
            default: {
                UpdateBookInfoActivity2 activity22 = this.owner;
                Throwable th = (Throwable) obj;
                CommonUtil.checkParameterNotNull(activity22, "this$0");
                CommonUtil.checkParameterNotNull(th, "it");
                // With null, the activity clears readBook and switches the library button to its
                // not-in-library labels.
                activity22.updateActionButton(null);
                ViewGroup viewGroup2 = (ViewGroup) activity22.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator2 = RangesKt.downTo(viewGroup2.getChildCount() - 1, 0).iterator();
                while (iterator2.hasNext()) {
                    View childAt2 = viewGroup2.getChildAt(((IntIterator) iterator2).nextInt());
                    if (childAt2 != null && CommonUtil.equalsNullable("progress_2312731", childAt2.getTag())) {
                        viewGroup2.removeView(childAt2);
                    }
                }
                // Called only after the progress views are removed.
                LibrarySync.Companion.handleError(activity22, th);
                return;
            }
        }
    }
}

/*
 * Checks only the direct children of the activity's content frame, not deeper descendants;
 * requireActivity throws if the fragment is detached when this runs.
 */
package app.epub;

import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import kotlin.collections.IntIterator;

import app.db.CommonUtil;

import kotlin.ranges.RangesKt;

import java.util.Iterator;

// 액티비티의 content 영역에서 태그가 "progress_2312731"인 자식 뷰를 제거합니다.
public final class ProgressViewRemover implements Runnable {

    public final EpubSearchMetaFragment fragment;

    public ProgressViewRemover(EpubSearchMetaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommonUtil.checkParameterNotNull(this.fragment, "this$0");
        ViewGroup parent
                = this.fragment.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        // Walks from the last index down to 0 so that removing a child never shifts an index not
        // yet visited; with three children tagged at 1 and 2, it removes 2, then 1, then checks 0.
        // With no children the range is empty.
        Iterator iterator = RangesKt.downTo(parent.getChildCount() - 1, 0).iterator();

        while (iterator.hasNext()) {
            View childAt = parent.getChildAt(
                    ((IntIterator) iterator).nextInt());
            if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                parent.removeView(childAt);
            }
        }
    }
}

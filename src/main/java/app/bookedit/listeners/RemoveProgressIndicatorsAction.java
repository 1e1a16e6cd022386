/*
 * Clears progress overlays from the screen when called with a non-null Boolean, whatever its
 * value. It looks up the content view of the activity's editActivity field and walks its direct
 * children. It removes each child whose tag equals the progress tag string, while children with
 * other or null tags stay.
 */
package app.bookedit.listeners;


import kotlin.ranges.RangesKt;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.util.Iterator;

import app.callback.BookEditViews;
import kotlin.collections.IntIterator;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class RemoveProgressIndicatorsAction extends Lambda implements Function1 {
    public final BookEditActivity activity;

    public RemoveProgressIndicatorsAction(BookEditActivity bookEditActivity) {
        super(1);
        this.activity = bookEditActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        BookEditActivity bookEditActivity = this.activity.editActivity;
        if (bookEditActivity != null) {
            // Remove every child of the content view tagged as a progress overlay
            ViewGroup viewGroup = (ViewGroup) bookEditActivity.findViewById(android.R.id.content);
            // Indices run from last to first, so removing a child never shifts one not yet
            // visited; with three children it checks 2, 1, 0.
            Iterator childIndices = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
            while (childIndices.hasNext()) {
                View childAt = viewGroup.getChildAt(((IntIterator) childIndices).nextInt());
                if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                    viewGroup.removeView(childAt);
                }
            }
            return Unit.INSTANCE;
        }
        // editActivity is lateinit, so calling this before it is set throws.
        CommonUtil.throwLateinitError("instance");
        throw null;
    }
}

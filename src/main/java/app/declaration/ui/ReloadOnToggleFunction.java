/*
 * Boolean callback for the discussion list activity: true ends edit mode, resets the edit text and
 * clears selectedReport, while false changes nothing. It returns Unit either way, and a null
 * argument throws NullPointerException on unboxing.
 */
package app.declaration.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class ReloadOnToggleFunction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final LoungeBookDiscussionListActivity activity; public ReloadOnToggleFunction(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) { super(1); this.activity = loungeBookDiscussionListActivity; }

    @Override
    public Unit invoke(Boolean obj) {
        if (obj.booleanValue()) {
            LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = this.activity;
            loungeBookDiscussionListActivity.isEditing = false;
            loungeBookDiscussionListActivity.resetEditText();
            this.activity.selectedReport = null;
        }
        return Unit.INSTANCE;
    }

}

package app.declaration.ui;

import app.function.UnaryFunction;
import app.lang.UnitResult;
import app.view.BaseLambda;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class ReloadOnToggleFunction extends BaseLambda implements UnaryFunction {
    public final LoungeBookDiscussionListActivity activity; public ReloadOnToggleFunction(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) { super(1); this.activity = loungeBookDiscussionListActivity; }

    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = this.activity;
            loungeBookDiscussionListActivity.isEditMode = false;
            loungeBookDiscussionListActivity.resetEditText();
            this.activity.selectedReport = null;
        }
        return UnitResult.INSTANCE;
    }

}

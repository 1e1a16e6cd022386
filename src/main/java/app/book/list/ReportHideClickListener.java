package app.book.list;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import click.AnnotationClickListener;
import app.click.UiAction;

import com.evdator.ebook.db.data.Report;

/**
 * Hides the menu and reports the report as submitted.
 */
public final class ReportHideClickListener implements View.OnClickListener {
    public final AnnotationClickListener $listener;
    public final Report $report;
    public final DiscussionViewHolder this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        DiscussionViewHolder this$0 = this.this$0;
        AnnotationClickListener $listener = this.$listener;
        Report $report = this.$report;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($listener, "$listener");
        Intrinsics.checkNotNullParameter($report, "$report");
        // INVISIBLE (4) hides the menu but keeps its layout space.
        this$0.ellipsisArea.setVisibility(4);
        $listener.onResult(new UiAction.ReportSubmitted($report));
    }

    public ReportHideClickListener(DiscussionViewHolder discussionViewHolder, AnnotationClickListener annotationClickListener, Report report) {
        this.this$0 = discussionViewHolder;
        this.$listener = annotationClickListener;
        this.$report = report;
    }
}

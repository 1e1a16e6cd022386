/*
 * Opens the discussion declaration screen for one discussion entry when clicked, then hides the
 * holder's ellipsis menu.
 */
package app.book.list;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;

public final class DiscussionDeclareClickListener implements View.OnClickListener {
    public final String $bookcode;
    public final Report $report;
    public final DiscussionViewHolder this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        DiscussionViewHolder this$0 = this.this$0;
        String $bookcode = this.$bookcode;
        Report $report = this.$report;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($bookcode, "$bookcode");
        Intrinsics.checkNotNullParameter($report, "$report");
        Context context = this$0.rootView.getContext();
        // The report code goes through String.valueOf and is sent under disscussionCode, next to
        // the book code.
        context.startActivity(new Intent(this$0.rootView.getContext(), LoungeBookDiscussionDeclarationActivity.class).putExtra("bookcode", $bookcode).putExtra("disscussionCode", String.valueOf($report.getCode())));
        // INVISIBLE (4) hides the ellipsis area but keeps its space in the layout. It runs after
        // startActivity, so the menu closes once the new screen has been requested.
        this$0.ellipsisArea.setVisibility(4);
    }

    public DiscussionDeclareClickListener(DiscussionViewHolder discussionViewHolder, String str, Report report) {
        this.this$0 = discussionViewHolder;
        this.$bookcode = str;
        this.$report = report;
    }
}

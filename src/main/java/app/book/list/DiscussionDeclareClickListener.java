package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;

/**
 * Opens the declaration screen for one discussion report, then hides the menu.
 */
public final class DiscussionDeclareClickListener implements View.OnClickListener {
    public final String $bookcode;
    public final Report $report;
    public final DiscussionViewHolder this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        DiscussionViewHolder this$0 = this.this$0;
        String $bookcode = this.$bookcode;
        Report $report = this.$report;
        y2.a_2.k(this$0, "this$0");
        y2.a_2.k($bookcode, "$bookcode");
        y2.a_2.k($report, "$report");
        Context context = this$0.rootView.getContext();
        // The report code is sent as a String. The extra keys, including the spelling
        // "disscussionCode", must match what the declaration activity reads.
        context.startActivity(new Intent(this$0.rootView.getContext(), LoungeBookDiscussionDeclarationActivity.class).putExtra("bookcode", $bookcode).putExtra("disscussionCode", String.valueOf($report.getCode())));
        this$0.ellipsisArea.setVisibility(4);
    }

    public DiscussionDeclareClickListener(DiscussionViewHolder discussionViewHolder, String str, Report report) {
        this.this$0 = discussionViewHolder;
        this.$bookcode = str;
        this.$report = report;
    }
}

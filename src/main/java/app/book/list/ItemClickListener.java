/*
 * Shared click listener with two handlers chosen by classId. Case 0 closes a discussion's ellipsis
 * menu and sends a ReportSend action. Any other value selects a declaration reason in
 * DeclarationAdapter and reports it through the holder's item callback. The three Object fields
 * are cast per case, so callers must supply them in the order each case expects.
 */
package app.book.list;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ResultListener;
import app.click.UiAction;
import app.declaration.ui.DeclarationAdapter;

import com.evdator.ebook.db.data.Report;

public final class ItemClickListener implements View.OnClickListener {

    // Selects which of the two click handlers below this instance runs.
    public final int classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, Object obj, Object obj2, int classId) {
        this.classId = classId;
        this.f$0 = viewHolder;
        this.f$1 = obj;
        this.f$2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.classId) {
            case 0:
                DiscussionViewHolder this$0 = (DiscussionViewHolder) this.f$0;
                ResultListener $listener = (ResultListener) this.f$1;
                Report $report = (Report) this.f$2;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($listener, "$listener");
                Intrinsics.checkNotNullParameter($report, "$report");
                // The menu is already hidden when the listener receives the ReportSend action.
                this$0.ellipsisArea.setVisibility(4);
                $listener.onResult(new UiAction.ReportSend($report));
                return;
            default:
                DeclarationAdapter.DeclarationViewHolder this$02 = (DeclarationAdapter.DeclarationViewHolder) this.f$0;
                DeclarationAdapter this$1 = (DeclarationAdapter) this.f$1;
                String $item = (String) this.f$2;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Intrinsics.checkNotNullParameter($item, "$item");
                EditText editText = this$02.contentEdit;
                // Composing text is cleared only when the edit box exists and contains text.
                if (editText != null && editText.length() > 0) {
                    this$02.contentEdit.clearComposingText();
                }
                this$1.setSelectedDeclaration($item);
                // Only the reason 기타 keeps the typed text as contentText, and an absent edit box
                // gives the text null. Every other reason resets contentText to an empty string.
                this$1.contentText = Intrinsics.areEqual(this$1.selectedDeclaration, "기타") ? String.valueOf(this$02.contentEdit != null ? this$02.contentEdit.getText() : null) : "";
                // Every row is rebound after the selection changes. The callback then receives the
                // chosen reason and the contentText computed just above.
                this$1.notifyDataSetChanged();
                this$02.itemClick.invoke($item, this$1.contentText);
                return;
        }
    }
}

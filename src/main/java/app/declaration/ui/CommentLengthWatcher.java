/*
 * Enforces a 600-character limit on the activity's discussion EditText and updates
 * tv_discussion_text_cnt with the length. beforeTextChanged saves the text as it was before each
 * edit into activity.draftText. An over-limit edit shows a toast held in activity.toast2, restores
 * the saved draft, moves the cursor and recounts.
 */
package app.declaration.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class CommentLengthWatcher implements TextWatcher {
    public final LoungeBookDiscussionListActivity activity; public CommentLengthWatcher(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) { this.activity = loungeBookDiscussionListActivity; }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // The snapshot is taken before every change, so it holds the last text that onTextChanged
        // will fall back to.
        this.activity.draftText = String.valueOf(charSequence);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence != null) {
            if (charSequence.toString().length() <= 600) {
                ((TextView) this.activity.findViewById(R.id.tv_discussion_text_cnt)).setText(String.valueOf(charSequence.length()));
                return;
            }
            // Any earlier limit toast is cancelled first, so repeated over-limit typing shows one
            // toast instead of a queue of them.
            Toast toast = this.activity.toast2;
            if (toast != null) {
                toast.cancel();
            }
            LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = this.activity;
            loungeBookDiscussionListActivity.toast2 = Toast.makeText(loungeBookDiscussionListActivity.getApplicationContext(), "600자까지만 가능합니다.", Toast.LENGTH_SHORT);
            Toast toast2 = this.activity.toast2;
            if (toast2 != null) {
                toast2.show();
            }
            String draft = this.activity.draftText;
            ((EditText) this.activity.findViewById(R.id.et_discussion_text)).setText(draft);
            this.activity.draftText = draft;
            ((EditText) this.activity.findViewById(R.id.et_discussion_text)).setSelection(start);
            ((TextView) this.activity.findViewById(R.id.tv_discussion_text_cnt)).setText(String.valueOf(draft.length()));
        }
    }
}

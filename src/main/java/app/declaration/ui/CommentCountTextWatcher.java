/*
 * Enforces a 300-character limit on a declaration row's content EditText and keeps the row's
 * counter TextView in step. beforeTextChanged saves the text as it was before each edit into the
 * adapter's lastText. onTextChanged then either shows the new length or, when the edit went past
 * 300, shows a toast, puts the saved text back and shows that text's length.
 */
package app.declaration.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

public final class CommentCountTextWatcher implements TextWatcher {
    public final DeclarationAdapter.DeclarationViewHolder holder; public final Context context;public final DeclarationAdapter adapter;

    public CommentCountTextWatcher(DeclarationAdapter adapter, DeclarationAdapter.DeclarationViewHolder declarationViewHolder,Context context) {
        this.adapter = adapter;
        this.holder = declarationViewHolder;
        this.context= context;
    }
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        DeclarationAdapter declarationAdapter = this.adapter;
        String text = String.valueOf(charSequence);
        Objects.requireNonNull(declarationAdapter);
        // lastText lives on the adapter, so every watcher created for the same adapter shares it,
        // and it must be written here before onTextChanged reads it.
        declarationAdapter.lastText = text;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence != null) {
            if (charSequence.toString().length() <= 300) {
                TextView textView = this.holder.writeCountView;
                if (textView != null) {
                    textView.setText(String.valueOf(charSequence.length()));
                }
            } else {
                Toast.makeText(this.context, "300자까지만 입력 가능합니다", Toast.LENGTH_SHORT).show();
                String restored = this.adapter.lastText;
                // setText runs this watcher again: beforeTextChanged overwrites lastText and
                // onTextChanged recounts the restored text.
                this.holder.contentEdit.setText(restored);

                // The cursor goes back to where the rejected edit began; for example, pasting at
                // index 295 puts the cursor at 295.
                this.holder.contentEdit.setSelection(start);
                TextView textView = this.holder.writeCountView;
                if (textView != null) {
                    textView.setText(String.valueOf(restored.length()));
                }
            }
        }
    }
}

/*
 * Handles a tap on a declaration option in one row. It clears IME composing text, makes item the
 * adapter's selected declaration, sets contentText to the typed text for "기타" and to "" otherwise,
 * and rebinds all rows. Unlike PostReplyClickListener it does not invoke the holder's itemClick
 * callback.
 */
package app.declaration.ui;

import android.view.View;
import android.widget.EditText;

import app.db.CommonUtil;

public final class SubmitReplyClickListener implements View.OnClickListener {
    public final DeclarationAdapter.DeclarationViewHolder holder; public final DeclarationAdapter self; public final String item; public SubmitReplyClickListener(DeclarationAdapter.DeclarationViewHolder declarationViewHolder, DeclarationAdapter declarationAdapter, String str) {
        this.holder = declarationViewHolder;
        this.self = declarationAdapter;
        this.item = str;
    }

    @Override
    public final void onClick(View view) {
        DeclarationAdapter.DeclarationViewHolder declarationViewHolder = this.holder;
        DeclarationAdapter declarationAdapter = this.self;
        String str = this.item;
        CommonUtil.checkParameterNotNull(declarationViewHolder, "this$0");
        CommonUtil.checkParameterNotNull(declarationAdapter, "this$1");
        CommonUtil.checkParameterNotNull(str, "$item");
        declarationViewHolder.checkButton.isSelected();
        declarationViewHolder.checkButton.isSelected();
        EditText editText = declarationViewHolder.contentEdit;
        // Composing text is cleared only when the field exists and has text.
        if (editText != null && editText.length() > 0) {
            declarationViewHolder.contentEdit.clearComposingText();
        }
        declarationAdapter.setSelectedDeclaration(str);
        // Choosing "기타" keeps whatever is typed; any other option sets contentText to "".
        String text = CommonUtil.equalsNullable(declarationAdapter.selectedDeclaration, "기타") ? String.valueOf(declarationViewHolder.contentEdit == null ? null : declarationViewHolder.contentEdit.getText()) : "";
        declarationAdapter.setContentText(text);
        // Every row is rebound so that all of them show the new selection.
        declarationAdapter.notifyDataSetChanged();
    }
}

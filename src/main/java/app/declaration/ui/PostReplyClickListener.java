/*
 * Handles a tap on a declaration option in one row. It clears any IME composing text, makes item
 * the adapter's selected declaration and sets contentText. It then rebinds all rows and passes
 * item and contentText to the holder's itemClick callback.
 */
package app.declaration.ui;

import android.view.View;
import android.widget.EditText;

import app.db.CommonUtil;

public final class PostReplyClickListener implements View.OnClickListener {
    public final DeclarationAdapter.DeclarationViewHolder holder; public final DeclarationAdapter self; public final String item; public PostReplyClickListener(DeclarationAdapter.DeclarationViewHolder declarationViewHolder, DeclarationAdapter declarationAdapter, String str) {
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
        EditText editText = declarationViewHolder.contentEdit;
        // Composing text is cleared only when the field exists and already has text.
        if (editText != null && editText.length() > 0) {
            declarationViewHolder.contentEdit.clearComposingText();
        }
        declarationAdapter.setSelectedDeclaration(str);
        // Only the "기타" option keeps the typed text; for example, choosing "기타" with "abc" typed
        // gives "abc", and any other option gives "".
        String text = CommonUtil.equalsNullable(declarationAdapter.selectedDeclaration, "기타") ? String.valueOf(declarationViewHolder.contentEdit == null ? null : declarationViewHolder.contentEdit.getText()) : "";
        declarationAdapter.setContentText(text);
        // Every row is rebound so that all of them reflect the new selection, not only the tapped
        // one.
        declarationAdapter.notifyDataSetChanged();
        // contentText is read after setContentText, so the callback receives the adapter's current
        // value together with the tapped item.
        declarationViewHolder.itemClick.invoke(str, declarationAdapter.contentText);
    }
}

/*
 * Handles clicks for two kinds of rows, chosen by type. Type 0 treats target as an
 * AnnotationAdapter and host as its row holder, and reports the tapped note through the adapter's
 * onSelect. Any other type treats target as a PhoneInkColorViewHolder and host as a BdbInkColor,
 * and passes that color to the holder's callback. The fields are fixed at construction, so a
 * listener built with a mismatched pair fails with a ClassCastException when clicked.
 */
package app.comic.annotation;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import inkcolor.PhoneInkColorViewHolder;

import app.bdb.model.BdbInkColor;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object host;

    public ActionClickListener(Object target, Object host, int type){
        this.type = type;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AnnotationAdapter adapter = (AnnotationAdapter) this.target;
                AnnotationAdapter.AnnotationViewHolder holder = (AnnotationAdapter.AnnotationViewHolder) this.host;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$1");
                kotlin.jvm.functions.Function2 onSelect = adapter.onSelect;
                Boolean selectionMode = adapter.selectionMode;
                int position = holder.getBindingAdapterPosition();
                // The holder can lose its position while an item is being removed or the list is
                // laid out again. Reading currentList at NO_POSITION (-1) would throw, so the
                // click is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Object note = adapter.getCurrentList().get(position);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(note, "currentList[bindingAdapterPosition]");
                // onSelect receives the current selection mode and the note; this click does not
                // change the adapter's selectedItems itself.
                onSelect.invoke(selectionMode, note);
                // The icon is toggled only in selection mode. On a rebind it is set from the
                // selection.
                if (adapter.selectionMode) {
                    ImageView selectIcon = holder.binding.iconView;
                    selectIcon.setSelected(!selectIcon.isSelected());
                }
                return;
            }

            default: {
                PhoneInkColorViewHolder colorHolder = (PhoneInkColorViewHolder) this.target;
                BdbInkColor item = (BdbInkColor) this.host;
                int viewType = PhoneInkColorViewHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                // Only the color value is passed on, not the whole item.
                colorHolder.callback.invoke(item.color);
                return;
            }
        }
    }
}

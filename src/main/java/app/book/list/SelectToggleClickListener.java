/*
 * Flips the select icon of a BookViewHolder row on each click, publishes the new selection state
 * on the book's isSelected stream, and in edit mode also notifies the listener.
 */
package app.book.list;

import android.view.View;
import android.widget.ImageView;

import app.click.ResultListener;
import app.click.UiAction;
import app.db.CommonUtil;

import com.evdator.ebook.db.data.MyBook;

/**
 * Toggles row selection for BookViewHolder, as the type 1 branch of DownloadButtonClickListener
 * does for BookListItemViewHolder.
 */
public final class SelectToggleClickListener implements View.OnClickListener {
   public final BookViewHolder holder;
   public final MyBook book;
   public final boolean isEdit;
   public final ResultListener listener;

   public SelectToggleClickListener(BookViewHolder holder, MyBook book, boolean isEdit, ResultListener listener) {
      this.holder = holder;
      this.book = book;
      this.isEdit = isEdit;
      this.listener = listener;
   }

   @Override
   public final void onClick(View view) {
      BookViewHolder holder = this.holder;
      MyBook book = this.book;
      boolean isEdit = this.isEdit;
      ResultListener listener = this.listener;
      CommonUtil.checkParameterNotNull(holder, "this$0");
      CommonUtil.checkParameterNotNull(book, "$book");
      CommonUtil.checkParameterNotNull(listener, "$listener");
      ImageView selectIcon = holder.selectIcon;
      // Flipping before reading back means the emitted value is the new state: a selected icon
      // becomes unselected and false is emitted.
      selectIcon.setSelected(!selectIcon.isSelected());
      book.isSelected().onNext(holder.selectIcon.isSelected());
      // Outside edit mode the toggle is not reported to the listener; in edit mode it receives a
      // ListLoaded with no payload.
      if(isEdit) {
         listener.onResult(new UiAction.ListLoaded(null));
      }
   }
}

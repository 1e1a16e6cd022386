/*
 * Decides what the download button of a book row does, or toggles a row's selection, depending on
 * which constructor built the listener. On the download path it looks the book up in the shared
 * DownloadManager and branches on the record's status ordinal. Otherwise it falls back to a
 * rental-expiry check that ends in a download or remove action sent to the ResultListener. Series
 * metadata rows open BookEditActivity instead, and edit mode does nothing on this path. Checked
 * exceptions from date parsing are rethrown unchecked through sneakyThrow.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.callback.DownloadManager;
import app.click.ResultListener;
import app.click.UiAction;
import app.db.CommonUtil;
import app.model.AppSingletons;
import app.readingtime.BookBase;
import app.status.ReadingStatusOrdinals;
import app.text.StringUtils;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Type 0 handles the download button for BookViewHolder. Type 1 toggles selection for
 * BookListItemViewHolder. The constructors differ only in parameter order.
 */
public final class DownloadButtonClickListener implements View.OnClickListener {
   // selects which of the two click handlers this instance runs
   public final int type;
   /**
    * Cast back to BookViewHolder for type 0 and to BookListItemViewHolder for type 1, so the
    * constructor used fixes the cast done in onClick.
    */
   public final Object holder;
   public final MyBook book;
   public final boolean isEdit;
   public final ResultListener listener;

   public DownloadButtonClickListener(boolean isEdit, MyBook book, ResultListener listener, BookViewHolder holder) {
      this.type = 0;
      this.isEdit = isEdit;
      this.book = book;
      this.listener = listener;
      this.holder = holder;
   }

   public DownloadButtonClickListener(BookListItemViewHolder holder, MyBook book, boolean isEdit, ResultListener listener) {
      this.type = 1;
      this.holder = holder;
      this.book = book;
      this.isEdit = isEdit;
      this.listener = listener;
   }

   @Override
   public final void onClick(View view) {
      try {
         int type = this.type;
         // Passed to updateDownloadIcon when the book has no ReadBook, so the icon update still
         // runs, with a null path.
         String noSavePath = null;
         // Starts as expired; only a blank end date, or one not yet reached, resets it to 0.
         int expired = 1;
         switch(type) {
         case 0: {
            boolean isEdit = this.isEdit;
            MyBook book = this.book;
            ResultListener listener = this.listener;
            BookViewHolder holder = (BookViewHolder)this.holder;
            CommonUtil.checkParameterNotNull(book, "$book");
            CommonUtil.checkParameterNotNull(listener, "$listener");
            CommonUtil.checkParameterNotNull(holder, "this$0");
            if(!isEdit) {
               if(!book.isSeriseMeta()) {
                  ReadBook readBook = book.getReadBook();
                  // A book without a ReadBook emits nothing, since both the download record key
                  // and the rental fields come from it.
                  if(readBook != null) {
                     DownloadManager downloadManager = DownloadManager.INSTANCE;
                     BookBase bookBase = downloadManager.findByPk(String.valueOf(readBook.getBookcode()));
                     UiAction action;
                     // The labelled block lets the ordinal 3 case assign its action and jump
                     // straight to the listener call, skipping the rental check.
                     resolve: {
                        if(bookBase == null) {
                           // a rental whose end date has passed counts as expired
                           String rentEndDate = String.valueOf(readBook.getRentenddate());
                           if(!StringUtils.isBlank(rentEndDate)) {
                              String formatted = com.google.android.material.datepicker.DateTextHelper.reformat(rentEndDate,
                                    "yyyy.MM.dd HH:mm");
                              Date endDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                              // Worked case: an end time one hour after now gives a negative
                              // difference, so expired becomes 0; equal times also count as not
                              // expired, and any earlier end leaves it at 1.
                              if(new Date(System.currentTimeMillis()).getTime() - endDate.getTime()
                                    <= 0L) {
                                 expired = 0;
                              }
                           } else {
                              expired = 0;
                           }
                           // An expired rental has its rent info cleared and leads to a download
                           // action; otherwise a book marked "Y" for isdownload with a non-null,
                           // non-blank save path gets the remove action, and anything else gets
                           // download.
                           if(expired != 0) {
                              AppSingletons appSingletons = AppSingletons.INSTANCE;
                              AppSingletons.userHelper.clearRentInfo(readBook);
                              action = new UiAction.MyBookDownload(book);
                           } else {
                              action = CommonUtil.equalsNullable(readBook.getIsdownload(), "Y")
                                    ? readBook.getSavepath() == null || StringUtils.isBlank(String.valueOf(readBook.getSavepath()))
                                    ? new UiAction.MyBookDownload(book) : new UiAction.MyBookRemove(book)
                                    : new UiAction.MyBookDownload(book);
                           }
                        } else {
                           // Ordinals 0 and 4 fall through to the same rental check as a missing
                           // record; 1 cancels or ignores an in-progress download, 3 shows the
                           // downloaded icon and asks for removal, and any other ordinal leaves
                           // silently.
                           int ordinal = ReadingStatusOrdinals.ordinal(bookBase.status);
                           if(ordinal != 0) {
                              if(ordinal == 1) {
                                 // Cancellation runs only while the manager reports processing; in
                                 // both cases the method returns without notifying the listener.
                                 if(DownloadManager.processing) {
                                    ReadBook current = book.getReadBook();
                                    CommonUtil.checkNotNull(current);
                                    String bookcode = current.getBookcode();
                                    CommonUtil.checkNotNull(bookcode);
                                    downloadManager.cancel(bookcode);
                                 }
                                 return;
                              }
                              if(ordinal == 3) {
                                 ReadBook current = book.getReadBook();
                                 holder.updateDownloadIcon(true, current != null ? current.getSavepath() : noSavePath);
                                 action = new UiAction.MyBookRemove(book);
                                 break resolve;
                              }
                              if(ordinal != 4) {
                                 return;
                              }
                           }
                           // Reads the ReadBook again from the book rather than reusing readBook,
                           // and passes it to checkNotNull before using its fields.
                           ReadBook current = book.getReadBook();
                           CommonUtil.checkNotNull(current);
                           String rentEndDate = String.valueOf(current.getRentenddate());
                           if(!StringUtils.isBlank(rentEndDate)) {
                              String formatted = com.google.android.material.datepicker.DateTextHelper.reformat(rentEndDate,
                                    "yyyy.MM.dd HH:mm");
                              Date endDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                              if(new Date(System.currentTimeMillis()).getTime() - endDate.getTime()
                                    <= 0L) {
                                 expired = 0;
                              }
                           } else {
                              expired = 0;
                           }
                           if(expired != 0) {
                              AppSingletons appSingletons = AppSingletons.INSTANCE;
                              AppSingletons.userHelper.clearRentInfo(current);
                              action = new UiAction.MyBookDownload(book);
                           } else {
                              action = CommonUtil.equalsNullable(current.getIsdownload(), "Y")
                                    ? current.getSavepath() == null || StringUtils.isBlank(String.valueOf(current.getSavepath()))
                                    ? new UiAction.MyBookDownload(book) : new UiAction.MyBookRemove(book)
                                    : new UiAction.MyBookDownload(book);
                           }
                        }
                     }
                     listener.onResult(action);
                  }
               } else {
                  // Series metadata rows open the edit screen in series mode, keyed by the book
                  // code and titled by the book title; isEdit is false on this path because it
                  // sits inside the not-edit branch.
                  Context context = holder.root.getContext();
                  Intent intent = new Intent(holder.root.getContext(), BookEditActivity.class);
                  intent.putExtra("bookcode", book.getBookcode());
                  intent.putExtra("isDown", false);
                  intent.putExtra("isSerise", true);
                  intent.putExtra("isEdit", isEdit);
                  intent.putExtra("viewMode", 1);
                  intent.putExtra("seriseName", book.getTitle());
                  intent.putExtra("seriseCode", book.getBookcode());
                  context.startActivity(intent.setFlags(603979776));
               }
            }
            return;
         }
         default: {
            BookListItemViewHolder holder = (BookListItemViewHolder)this.holder;
            MyBook book = this.book;
            boolean isEdit = this.isEdit;
            ResultListener listener = this.listener;
            int defaultState = BookListItemViewHolder.DEFAULT_STATE;
            CommonUtil.checkParameterNotNull(holder, "this$0");
            CommonUtil.checkParameterNotNull(book, "$book");
            CommonUtil.checkParameterNotNull(listener, "$listener");
            ImageView selectIcon = holder.selectIcon;
            // The icon is flipped first so the value pushed to the book's isSelected stream is the
            // new state; an unselected icon becomes selected and true is emitted.
            selectIcon.setSelected(!selectIcon.isSelected());
            book.isSelected().onNext(holder.selectIcon.isSelected());
            // Only in edit mode does the listener get a ListLoaded action with no payload after
            // each toggle.
            if(isEdit) {
               listener.onResult(new UiAction.ListLoaded(null));
            }
            return;
         }
         }
      } catch (Throwable thrown) {
         // Any throwable, including a ParseException from a malformed end date, propagates
         // unchanged to the caller of onClick.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Decides what the read button of a book row does, with the same set of outcomes as the download
 * button. It can cancel an active download, refresh the download icon, or send a download or
 * remove action to the ResultListener after checking whether the rental has lapsed. The status
 * comes from the DownloadManager record for the book, and each path repeats the rental-expiry
 * computation inline. Edit mode produces no action, and in type 1 series metadata rows open
 * BookEditActivity instead. Parse errors escape through sneakyThrow as unchecked throwables.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
 * Handles the read button for two row layouts. Type 0 serves BookViewHolder and looks the download
 * up by the book's own code. Type 1 serves BookListItemViewHolder and looks it up by the holder's
 * bookCode.
 */
public final class ReadButtonClickListener implements View.OnClickListener {
   // selects which of the two click handlers this instance runs
   public final int type;
   /**
    * Fixed at construction; when true, both branches skip all handling.
    */
   public final boolean isEdit;
   public final MyBook book;
   public final ResultListener listener;
   /**
    * Holds a BookViewHolder for type 0 and a BookListItemViewHolder for type 1, and onClick casts
    * it according to type.
    */
   public final Object holder;

   public ReadButtonClickListener(boolean isEdit, MyBook book, ResultListener listener, BookViewHolder holder) {
      this.type = 0;
      this.isEdit = isEdit;
      this.book = book;
      this.listener = listener;
      this.holder = holder;
   }

   public ReadButtonClickListener(boolean isEdit, MyBook book, BookListItemViewHolder holder, ResultListener listener) {
      this.type = 1;
      this.isEdit = isEdit;
      this.book = book;
      this.holder = holder;
      this.listener = listener;
   }

   @Override
   public final void onClick(View view) {
      try {
         int type = this.type;
         // Assumed expired until a blank end date, or one not yet reached, sets it to 0; shared by
         // whichever branch runs.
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
            // Type 0 never checks for series metadata, so a series row is handled like a single
            // book here.
            if(!isEdit) {
               DownloadManager downloadManager = DownloadManager.INSTANCE;
               BookBase bookBase = downloadManager.findByPk(String.valueOf(book.getBookcode()));
               ReadBook readBook = book.getReadBook();
               // The ReadBook goes through checkNotNull before any status is read, whereas the
               // download listener simply skips a book without one.
               CommonUtil.checkNotNull(readBook);
               UiAction action;
               if(bookBase != null) {
                  int ordinal = ReadingStatusOrdinals.ordinal(bookBase.status);
                  // Ordinals 0 and 4 reach the rental check below, 1 cancels a download in
                  // progress, 3 only refreshes the download icon, and any other ordinal returns
                  // with no action.
                  if(ordinal != 0) {
                     if(ordinal == 1) {
                        if(DownloadManager.processing) {
                           ReadBook current = book.getReadBook();
                           String bookcode;
                           // A null ReadBook yields a null code, which checkNotNull receives
                           // before cancel is called.
                           if(current == null) {
                              bookcode = null;
                           } else {
                              bookcode = current.getBookcode();
                           }
                           CommonUtil.checkNotNull(bookcode);
                           downloadManager.cancel(bookcode);
                        }
                        return;
                     }
                     if(ordinal == 3) {
                        ReadBook current = book.getReadBook();
                        // Unlike the download button, ordinal 3 here sends nothing to the listener
                        // after refreshing the icon.
                        holder.updateDownloadIcon(true, current == null ? null : current.getSavepath());
                        return;
                     }
                     if(ordinal != 4) {
                        return;
                     }
                  }
                  // a rental whose end date has passed counts as expired
                  String rentEndDate = String.valueOf(readBook.getRentenddate());
                  if(!StringUtils.isBlank(rentEndDate)) {
                     String formatted = com.google.android.material.datepicker.DateTextHelper.reformat(rentEndDate, "yyyy.MM.dd HH:mm");
                     Date endDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                     // Example: an end time ten minutes after now gives a negative difference, so
                     // the rental is still valid and expired becomes 0; an end time in the past
                     // leaves it at 1.
                     if(new Date(System.currentTimeMillis()).getTime() - endDate.getTime() <= 0L) {
                        expired = 0;
                     }
                  } else {
                     expired = 0;
                  }
                  // An expired rental clears the rent info and asks for a download; a live one
                  // asks for removal only when isdownload is "Y" and the save path string is not
                  // blank, and for a download otherwise.
                  if(expired != 0) {
                     AppSingletons appSingletons = AppSingletons.INSTANCE;
                     AppSingletons.userHelper.clearRentInfo(readBook);
                     action = new UiAction.MyBookDownload(book);
                  } else {
                     action = CommonUtil.equalsNullable(readBook.getIsdownload(), "Y")
                           ? StringUtils.isBlank(String.valueOf(readBook.getSavepath())) ? new UiAction.MyBookDownload(book)
                           : new UiAction.MyBookRemove(book) : new UiAction.MyBookDownload(book);
                  }
               } else {
                  // With no download record, the same rental check runs directly on the ReadBook.
                  String rentEndDate = String.valueOf(readBook.getRentenddate());
                  if(!StringUtils.isBlank(rentEndDate)) {
                     String formatted = com.google.android.material.datepicker.DateTextHelper.reformat(rentEndDate, "yyyy.MM.dd HH:mm");
                     Date endDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                     if(new Date(System.currentTimeMillis()).getTime() - endDate.getTime() <= 0L) {
                        expired = 0;
                     }
                  } else {
                     expired = 0;
                  }
                  if(expired != 0) {
                     AppSingletons appSingletons = AppSingletons.INSTANCE;
                     AppSingletons.userHelper.clearRentInfo(readBook);
                     action = new UiAction.MyBookDownload(book);
                  } else {
                     action = CommonUtil.equalsNullable(readBook.getIsdownload(), "Y")
                           ? StringUtils.isBlank(String.valueOf(readBook.getSavepath())) ? new UiAction.MyBookDownload(book)
                           : new UiAction.MyBookRemove(book) : new UiAction.MyBookDownload(book);
                  }
               }
               // Every path that does not return early reaches this single call with the action
               // chosen above.
               listener.onResult(action);
            }
            return;
         }
         default: {
            boolean isEdit = this.isEdit;
            MyBook book = this.book;
            BookListItemViewHolder holder = (BookListItemViewHolder)this.holder;
            ResultListener listener = this.listener;
            int defaultState = BookListItemViewHolder.DEFAULT_STATE;
            CommonUtil.checkParameterNotNull(book, "$book");
            CommonUtil.checkParameterNotNull(holder, "this$0");
            CommonUtil.checkParameterNotNull(listener, "$listener");
            if(!isEdit) {
               if(!book.isSeriseMeta()) {
                  ReadBook readBook = book.getReadBook();
                  CommonUtil.checkNotNull(readBook);
                  DownloadManager downloadManager = DownloadManager.INSTANCE;
                  // Looks the record up by the holder's bookCode rather than the book's own code,
                  // so the status depends on what the holder was bound with.
                  BookBase bookBase = downloadManager.findByPk(holder.bookCode);
                  UiAction action;
                  if(bookBase == null) {
                     // This path hands the raw end date to checkNotNull, whereas the other paths
                     // convert it with String.valueOf first.
                     String rentEndDate = readBook.getRentenddate();
                     CommonUtil.checkNotNull(rentEndDate);
                     if(!StringUtils.isBlank(rentEndDate)) {
                        String formatted = com.google.android.material.datepicker.DateTextHelper.reformat(rentEndDate,
                              "yyyy.MM.dd HH:mm");
                        Date endDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                        if(new Date(System.currentTimeMillis()).getTime() - endDate.getTime() <= 0L) {
                           expired = 0;
                        }
                     } else {
                        expired = 0;
                     }
                     if(expired != 0) {
                        AppSingletons appSingletons = AppSingletons.INSTANCE;
                        AppSingletons.userHelper.clearRentInfo(readBook);
                        action = new UiAction.MyBookDownload(book);
                     } else {
                        action = CommonUtil.equalsNullable(readBook.getIsdownload(), "Y")
                              ? StringUtils.isBlank(String.valueOf(readBook.getSavepath())) ? new UiAction.MyBookDownload(book)
                              : new UiAction.MyBookRemove(book) : new UiAction.MyBookDownload(book);
                     }
                  } else {
                     // Same ordinal dispatch as type 0: 0 and 4 continue to the rental check, 1
                     // cancels an active download, 3 refreshes the icon, and others return.
                     int ordinal = ReadingStatusOrdinals.ordinal(bookBase.status);
                     if(ordinal != 0) {
                        if(ordinal == 1) {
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
                           holder.updateDownloadIcon(true, current == null ? null : current.getSavepath());
                           return;
                        }
                        if(ordinal != 4) {
                           return;
                        }
                     }
                     String rentEndDate = String.valueOf(readBook.getRentenddate());
                     if(!StringUtils.isBlank(rentEndDate)) {
                        String formatted = com.google.android.material.datepicker.DateTextHelper.reformat(rentEndDate, "yyyy.MM.dd HH:mm");
                        Date endDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                        if(new Date(System.currentTimeMillis()).getTime() - endDate.getTime() <= 0L) {
                           expired = 0;
                        }
                     } else {
                        expired = 0;
                     }
                     if(expired != 0) {
                        AppSingletons appSingletons = AppSingletons.INSTANCE;
                        AppSingletons.userHelper.clearRentInfo(readBook);
                        action = new UiAction.MyBookDownload(book);
                     } else {
                        action = CommonUtil.equalsNullable(readBook.getIsdownload(), "Y")
                              ? StringUtils.isBlank(String.valueOf(readBook.getSavepath())) ? new UiAction.MyBookDownload(book)
                              : new UiAction.MyBookRemove(book) : new UiAction.MyBookDownload(book);
                     }
                  }
                  listener.onResult(action);
               } else {
                  // Series metadata rows open BookEditActivity in series mode with the same extras
                  // as OpenBookEditClickListener, using rootView for the context; isEdit is false
                  // on this path.
                  Context context = holder.rootView.getContext();
                  Intent intent = new Intent(holder.rootView.getContext(), BookEditActivity.class);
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
         }
      } catch (Throwable thrown) {
         // A ParseException from an unparseable end date leaves onClick unchanged and undeclared.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Adapts a list of read books into note-list rows. Each row shows a wrapped title, the author, a
 * content-type icon, the cover, and bookmark, memo and highlight counts, plus a free-write count
 * for PDFs only. Binding clears any earlier cover request for the recycled holder, then submits a
 * new bitmap request whose listener fills the cover view. A click on a row goes through
 * ClickDispatcher code 0 to the holder's copy of the item callback. The nested comparator orders
 * books by trimmed last-read date text and is applied by the fragment.
 */
package app.notelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReadNoteBookAdapter extends RecyclerView.Adapter{
    public final Context context;
    /**
     * The fragment sorts this list in place after building the adapter, so its order is the
     * display order.
     */
    public final List<ReadBook> books;
    public RequestManager glide;
    public final Function1<ReadBook, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReadNoteBookAdapter.BookViewHolder holder = (ReadNoteBookAdapter.BookViewHolder) viewHolder;

        ReadBook book = this.books.get(position);
        String temp = book.getTitle();
        String displayTitle;
        // Titles of up to 13 characters are shown as they are. Longer ones become two lines of
        // characters 0–11 and 12 onward. For example, a 20-character title shows characters 12–19
        // on its second line.
        if (temp.length() > 13) {
            String firstLine = book.getTitle();
            String subSequence = firstLine.substring(0, 12);
            String secondLine;
            // Over 25 characters, the second line keeps only characters 12–22 plus "..". A
            // 30-character title therefore shows 12 + 11 characters and the dots.
            if (book.getTitle().length() > 25) {
                String remaining = book.getTitle();
                String subSequence2 = remaining.substring(12, 23);
                secondLine = subSequence2 + "..";
            } else {
                String last = book.getTitle();
                String remaining = book.getTitle();
                secondLine = last.substring(12, remaining.length());
            }
            displayTitle = subSequence + "\n" + secondLine;
        } else {
            displayTitle = book.getTitle();
        }

        if (holder.titleView != null) {
            holder.titleView.setText(displayTitle);
        }
        if (holder.authorView != null) {
            holder.authorView.setText(book.getWriter());
        }
        String filetype = book.getFiletype();
        Integer iconRes = null;
        if (filetype != null) {
            // The cases are string hash values, and each is confirmed with equals. A null,
            // unmatched or colliding type leaves iconRes null, which hides the icon.
            switch (filetype.hashCode()) {
                case 79058: {
                    if (filetype.equals("PDF")) {
                        iconRes = R.drawable.icon_pdf;
                    }
                    break;
                }
                case 62628790: {
                    if (filetype.equals("AUDIO")) {
                        iconRes = R.drawable.icon_audiobook;
                    }
                    break;
                }
                case 64305723: {
                    if (filetype.equals("COMIC")) {
                        iconRes = R.drawable.icon_comic;
                    }
                    break;
                }
            }
        }
        ImageView contentIconView = holder.contentIconView;
        if (contentIconView != null) {
            if (iconRes == null) {
                contentIconView.setVisibility(View.GONE);
            } else {
                contentIconView.setVisibility(View.VISIBLE);
                holder.glide.asDrawable().load(iconRes).into(contentIconView);
            }
        }

        String str = LibrarySync.imageBaseUrl + book.getCoverurl();
        try {
            // Keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            ImageView coverView = holder.coverView;
            if (coverView != null) {
                // A recycled holder may still have a load aimed at its cover view from a previous
                // book, so that load is cancelled first.
                holder.glide.clear(coverView);
            }
            // The previous submitted cover request is cleared and dropped. Otherwise its late
            // result could reach this row's listener and overwrite the new book's cover.
            if (holder.coverTarget != null) {
                holder.glide.clear(holder.coverTarget);
                holder.coverTarget = null;
            }
            RequestBuilder<android.graphics.Bitmap> builder = holder.glide.asBitmap();
            builder.load(str);
            CoverImageListener listener = new CoverImageListener(holder);
            // With no placeholder, the cover keeps whatever it shows until the listener sets the
            // new bitmap or the fallback image.
            builder.placeholder((android.graphics.drawable.Drawable) null);
            builder.addListener(listener);
            // submit starts the load without a view target and returns a FutureTarget. That target
            // is kept so the next bind can cancel it.
            holder.coverTarget = builder.submit();
        } catch (IOException ignored) {
        }

        if (holder.bookmarkCountView != null) {
            holder.bookmarkCountView.setText(String.valueOf(book.getBookmarks()));
        }
        if (holder.memoCountView != null) {
            holder.memoCountView.setText(String.valueOf(book.getMemos()));
        }
        if (holder.highlightCountView != null) {
            holder.highlightCountView.setText(String.valueOf(book.getHighlights()));
        }
        // Only PDFs show the free-write icon and count. For other types they become INVISIBLE
        // rather than GONE, so the row layout keeps its spacing.
        if ("PDF".equals(book.getFiletype())) {
            if (holder.writeIconView != null) {
                holder.writeIconView.setVisibility(View.VISIBLE);
            }
            if (holder.writeCountView != null) {
                holder.writeCountView.setVisibility(View.VISIBLE);
            }
            if (holder.writeCountView != null) {
                holder.writeCountView.setText(String.valueOf(book.getFreewrites()));
            }
        } else {
            if (holder.writeIconView != null) {
                holder.writeIconView.setVisibility(View.INVISIBLE);
            }

            if (holder.writeCountView != null) {
                holder.writeCountView.setVisibility(View.INVISIBLE);
            }
        }
        // A new listener is set on each bind so the click carries the book now bound, not one from
        // an earlier position.
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, book, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.read_note_book_item, parent, false);
        return new ReadNoteBookAdapter.BookViewHolder(view, this.glide, this.onItemClick);
    }

    public ReadNoteBookAdapter(Context ctx, List<ReadBook> books, RequestManager glide, Function1<? super ReadBook, Unit> onItemClick) {
        this.context = ctx;
        this.books = books;
        this.glide = glide;
        this.onItemClick = (Function1<ReadBook, Unit>) onItemClick;
    }

    /**
     * Orders books by comparing their last-read date strings, trimmed, in plain string order. The
     * result is chronological only when every date uses the same fixed-width format.
     */
    public static final class LastReadDateComparator implements Comparator {
        public static final LastReadDateComparator instance = new LastReadDateComparator();

        @Override
        public int compare(Object first, Object second) {
            ReadBook readBook = (ReadBook) first;
            ReadBook data2 = (ReadBook) second;

            String date1 = readBook.getLastreaddate();
            String dateStr1 = kotlin.text.StringsKt.trim((CharSequence) date1).toString();

            String date2 = data2.getLastreaddate();
            String dateStr2 = kotlin.text.StringsKt.trim((CharSequence) date2).toString();

            return dateStr1.compareTo(dateStr2);
        }
    }

    /**
     * Inner (non-static) holder that caches the row's child views. Any view lookup may return
     * null, which is why each use in onBindViewHolder is null-checked.
     */
    public final class BookViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final ImageView contentIconView;
        public final TextView titleView;
        public final TextView authorView;
        public final TextView bookmarkCountView;
        public final TextView memoCountView;
        public final TextView highlightCountView;
        public final ImageView writeIconView;
        public final TextView writeCountView;
        public RequestManager glide;
        public final Function1<ReadBook, Unit> itemClick;
        /**
         * The cover request currently owned by this row, or null once cleared. It is replaced on
         * every bind.
         */
        private FutureTarget<android.graphics.Bitmap> coverTarget;

        public BookViewHolder(View view, RequestManager glide, Function1<? super ReadBook, Unit> itemClick) {
            super(view);
            this.glide = glide;
            this.itemClick = (Function1<ReadBook, Unit>) itemClick;

            this.coverView = (ImageView) view.findViewById(R.id.iv_Note_List_Book_cover);
            this.titleView = (TextView) view.findViewById(R.id.tv_Note_List_Book_Title);
            this.authorView = (TextView) view.findViewById(R.id.tv_Note_List_Book_Author);
            ImageView bookMarkIcon = (ImageView) view.findViewById(R.id.iv_Note_List_Book_Bookmark);
            this.bookmarkCountView = (TextView) view.findViewById(R.id.tv_Note_List_Book_BookmarkCnt);
            ImageView memoIconView = (ImageView) view.findViewById(R.id.iv_Note_List_Book_Memo);
            this.memoCountView = (TextView) view.findViewById(R.id.tv_Note_List_Book_MemoCnt);
            ImageView textIcon = (ImageView) view.findViewById(R.id.iv_Note_List_Book_Text);
            this.highlightCountView = (TextView) view.findViewById(R.id.tv_Note_List_Book_TextCnt);
            this.contentIconView = (ImageView) view.findViewById(R.id.iv_content_icon);
            this.writeIconView = (ImageView) view.findViewById(R.id.iv_Note_List_Book_write);
            this.writeCountView = (TextView) view.findViewById(R.id.tv_Note_List_Book_writeCnt);
        }
    }

}

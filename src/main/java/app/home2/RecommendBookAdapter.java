/*
 * Binds recommended books to RecyclerView rows that show a title, a cover loaded through Glide and
 * a file-type badge. onCreateViewHolder inflates a row and gives its holder the adapter's click
 * callback. onBindViewHolder fills the row from books at that position and attaches a
 * BookItemClickListener, which redraws the list and then calls the callback with the book. When
 * both width and height are given, every cover is resized to them. A null book list counts as
 * empty.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;
import app.click.TypedRequestBuilder;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.GlideAsyncImageView;

import java.io.IOException;
import java.util.List;

public final class RecommendBookAdapter extends RecyclerView.Adapter {

    /**
     * Used both to cancel a cover view's earlier load and to start the new one.
     */
    public ImageRequestManager glide;
    public final Context context;
    /**
     * May be null; getItemCount then reports zero, so no row is bound.
     */
    public List<Book> books;
    public final Integer width;
    public final Integer height;
    /**
     * Called with the tapped book; every holder receives this same function.
     */
    public final kotlin.jvm.functions.Function1<Book, kotlin.Unit> itemClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecommendBookAdapter.RecommendBookViewHolder holder = (RecommendBookAdapter.RecommendBookViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        List<Book> books = this.books;
        // A null list gives a null book. position comes from RecyclerView, which binds only
        // positions below getItemCount.
        Book book = books == null ? null : books.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.context, "context");
        TextView title = holder.title;
        // findViewById can return null, so the title view is checked. A null book sets null text,
        // which shows empty.
        if (title != null) {
            title.setText(book == null ? null : book.getTitle());
        }

        // Both sizes must be given; if either is null, the layout's own cover size stays. The
        // params object is set back so the view lays itself out again.
        if (this.width != null && this.height != null) {
            ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            params.width = this.width;
            params.height = this.height;
            holder.cover.setLayoutParams(params);
        }

        GlideAsyncImageView cover = holder.cover;
        if (cover != null) {
            // The URL is the library image base plus the cover path. stringPlus turns a null part
            // into the text null, so the blank check below tests the raw cover path and not this
            // URL.
            String imageUrl = kotlin.jvm.internal.Intrinsics.stringPlus(LibrarySync.imageBaseUrl, book == null ? null : book.getCoverurl());
            // Cancels any load still attached to this recycled view, so an earlier row's cover
            // cannot arrive in it later.
            this.glide.clear(cover);
            String coverurl = book == null ? null : book.getCoverurl();
            // A null or blank cover path makes no request.
            if (coverurl != null && !kotlin.text.StringsKt.isBlank(coverurl)) {
                try {
                    // Lets the IOException handler compile; never thrown here.
                    if (false) {
                        throw (IOException) null;
                    }
                    // A bitmap request with the no-image placeholder. preload fetches without
                    // binding the result to a view, so CoverImageListener is what puts the bitmap,
                    // or the no-image drawable, into the cover.
                    TypedRequestBuilder request = this.glide.asBitmap();
                    request.load(imageUrl);
                    request.placeholder(R.drawable.img_no_image);
                    CoverImageListener listener = new CoverImageListener(cover);
                                        request.listener(listener);
                    request.preload();
                } catch (IOException e) {
                }
            }

            // Reached only when the cover view exists, and throws a null-pointer error if the book
            // is null, which happens when the list was null.
            kotlin.jvm.internal.Intrinsics.checkNotNull(book);
            // Turning null into an empty string keeps the switch from throwing, because a Java
            // switch on a null String throws a NullPointerException.
            String filetype = book.getFiletype() == null ? "" : book.getFiletype();
            if (filetype != null) {
                // A known file type shows at most one badge and hides the others, and EPUB hides
                // all three. A null or unlisted type hides all three.
                switch (filetype) {
                    // Labels match exactly and case-sensitively, so pdf in lower case falls to the
                    // default branch.
                    case "PDF":
                        {
                            ImageView pdfIcon = holder.pdfIcon;
                            if (pdfIcon != null) {
                                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no
                                // space in the row.
                                pdfIcon.setVisibility(0);
                            }
                            ImageView audioIcon = holder.audioIcon;
                            if (audioIcon != null) {
                                audioIcon.setVisibility(8);
                            }
                            ImageView comicIcon = holder.comicIcon;
                            if (comicIcon != null) {
                                comicIcon.setVisibility(8);
                            }
                            break;
                        }
                    case "EPUB":
                    default:
                        {
                            ImageView audioIcon = holder.audioIcon;
                            if (audioIcon != null) {
                                audioIcon.setVisibility(8);
                            }
                            ImageView pdfIcon = holder.pdfIcon;
                            if (pdfIcon != null) {
                                pdfIcon.setVisibility(8);
                            }
                            ImageView comicIcon = holder.comicIcon;
                            if (comicIcon != null) {
                                comicIcon.setVisibility(8);
                            }
                            break;
                        }
                    // Every block ends with break, so the order of the cases does not change which
                    // badge shows.
                    case "AUDIO":
                        {
                            ImageView audioIcon = holder.audioIcon;
                            if (audioIcon != null) {
                                audioIcon.setVisibility(0);
                            }
                            ImageView pdfIcon = holder.pdfIcon;
                            if (pdfIcon != null) {
                                pdfIcon.setVisibility(8);
                            }
                            ImageView comicIcon = holder.comicIcon;
                            if (comicIcon != null) {
                                comicIcon.setVisibility(8);
                            }
                            break;
                        }
                    case "COMIC":
                        {
                            ImageView comicIcon = holder.comicIcon;
                            if (comicIcon != null) {
                                comicIcon.setVisibility(0);
                            }
                            ImageView audioIcon = holder.audioIcon;
                            if (audioIcon != null) {
                                audioIcon.setVisibility(8);
                            }
                            ImageView pdfIcon = holder.pdfIcon;
                            if (pdfIcon != null) {
                                pdfIcon.setVisibility(8);
                            }
                            break;
                        }
                }
            }
        }

        View itemView = holder.itemView;
        // A new listener on each bind captures this row's current book, so a recycled holder does
        // not report the book it held before.
        itemView.setOnClickListener(new BookItemClickListener(this, holder, book));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.recommend_list_item, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        // Each holder keeps this same callback, which BookItemClickListener invokes with the
        // tapped book.
        kotlin.jvm.functions.Function1<Book, kotlin.Unit> itemClick = this.itemClick;
        return new RecommendBookAdapter.RecommendBookViewHolder(view, itemClick);
    }

    /**
     * glide, context and itemClick must be non-null, and the checks below throw otherwise; books,
     * width and height may be null.
     */
    public RecommendBookAdapter(
        ImageRequestManager glide, Context context,
        List<Book> books, Integer width, Integer height,
        kotlin.jvm.functions.Function1<? super Book, kotlin.Unit> itemClick
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glide, "glide");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "mitemClick");
        this.glide = glide;
        this.context = context;
        this.books = books;
        this.width = width;
        this.height = height;
        this.itemClick = (kotlin.jvm.functions.Function1<Book, kotlin.Unit>) itemClick;
    }

    @Override
    public int getItemCount() {
        List<Book> books = this.books;
        return books == null ? 0 : books.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row so that binding does not search the
     * view tree again. Any of them can be null if the layout lacks its id, which is why binding
     * checks title, cover and the badges before using them.
     */
    public final class RecommendBookViewHolder extends RecyclerView.ViewHolder {

        public final kotlin.jvm.functions.Function1<Book, kotlin.Unit> itemClick;
        public final GlideAsyncImageView cover;
        public final TextView title;
        public final ImageView comicIcon;
        public final ImageView pdfIcon;
        public final ImageView audioIcon;

        public RecommendBookViewHolder(View view, kotlin.jvm.functions.Function1<? super Book, kotlin.Unit> itemClick) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            this.itemClick = (kotlin.jvm.functions.Function1<Book, kotlin.Unit>) itemClick;
            this.cover = view.findViewById(R.id.iv_recommend_book_cover);
            this.title = view.findViewById(R.id.tv_recommend_title);
            this.comicIcon = view.findViewById(R.id.iv_comic);
            this.pdfIcon = view.findViewById(R.id.iv_pdf);
            this.audioIcon = view.findViewById(R.id.iv_audio);
        }
    }

}

/*
 * Holds the views of one grid cell in the book list and fills them from a Book. The constructor
 * looks up the views once and captures the cover-image base URL. bindBook then sizes the cover
 * area, loads the cover, sets the adult badge and the file-type icon, shows or hides the ranking
 * number and crown, writes the title and finally puts a BookClickListener on the whole cell.
 * RecyclerView reuses holders, so each bindBook call overwrites whatever the previous book left in
 * the views it touches.
 */
package app.bookshelf.cell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;
import app.click.ResultListener;

import androidx.core.content.ContextCompat;

import app.db.CommonUtil;

import app.deeplink.ThemeHelper;

import app.image.LibrarySync;

import app.text.StringUtils;

import androidx.core.widget.TextViewCompat;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.GlideAsyncImageView;

import java.util.ArrayList;

public final class BookGridViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final ImageView adultBadge;
    public final ImageView audioIcon;
    public final FrameLayout coverArea;
    public final GlideAsyncImageView coverImage;
    public final String coverUrlPrefix;
    public final ImageView crownIcon;
    public final ImageView epubIcon;
    public ImageRequestManager glide;
    public final ImageView newBadge;
    public final ImageView pdfIcon;
    public final ImageView comicIcon;
    public final View rootView;
    public final TextView sortNumText;
    public final TextView titleText;

    /**
     * The image manager must be non-null; it is kept for every later cover load. Views are found
     * by id in the inflated layout. Several of them are null-checked in bindBook, but titleText,
     * newBadge, adultBadge and, when a size is given, coverArea are used directly and so must
     * exist in the layout.
     */
    public BookGridViewHolder(View view, ImageRequestManager imageRequestManager) {
        super(view);
        CommonUtil.checkParameterNotNull(imageRequestManager, "glide");
        this.rootView = view;
        this.glide = imageRequestManager;
        this.coverImage = (GlideAsyncImageView) view.findViewById(R.id.iv_cover);
        Button button = (Button) view.findViewById(R.id.btn_download);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_secret_area);
        this.newBadge = (ImageView) view.findViewById(R.id.iv_new);
        this.coverArea = (FrameLayout) view.findViewById(R.id.fl_cover_area);
        this.adultBadge = (ImageView) view.findViewById(R.id.iv_audlt);
        this.audioIcon = (ImageView) view.findViewById(R.id.iv_audio);
        this.epubIcon = (ImageView) view.findViewById(R.id.iv_epub_image);
        this.pdfIcon = (ImageView) view.findViewById(R.id.iv_pdf);
        this.comicIcon = (ImageView) view.findViewById(R.id.iv_comic);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.sortNumText = (TextView) view.findViewById(R.id.tv_sort_num);
        this.crownIcon = (ImageView) view.findViewById(R.id.iv_crown);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_more_view);
        TextView textView = (TextView) view.findViewById(R.id.tv_third_data);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_category_first);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_category_second);
        TextView textView4 = (TextView) view.findViewById(R.id.tv_category_third);
        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.fl_edit_area);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_select);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_serise_book_count_area);
        TextView textView5 = (TextView) view.findViewById(R.id.tv_serize_count);
        new ArrayList<>();
        LibrarySync.Companion companion = LibrarySync.Companion;
        // The base URL is read once here, so a later change to LibrarySync.imageBaseUrl only
        // reaches holders created afterwards.
        this.coverUrlPrefix = LibrarySync.imageBaseUrl;
    }

    /**
     * Binds one book into the cell. displayMode 2 is the ranking layout with a rank number and
     * crown; other modes hide both. width and height resize the cover area only when both are
     * given, and referrer is passed unchanged to the click listener.
     */
    public final void bindBook(Book book, ResultListener resultListener, int displayMode, String referrer, Integer width, Integer height) {
        CommonUtil.checkParameterNotNull(book, "book");
        // Invalid books clear the title and click listener and return, since every step below
        // assumes a valid book.
        if (!book.isValid()) {
            this.titleText.setText(null);
            this.rootView.setOnClickListener(null);
            return;
        }
        // With only one dimension given, the cover area keeps its current layout size; for
        // example, width 300 with height null changes nothing.
        if (width != null && height != null) {
            ViewGroup.LayoutParams layoutParams = this.coverArea.getLayoutParams();
            layoutParams.width = width.intValue();
            layoutParams.height = height.intValue();
            this.coverArea.setLayoutParams(layoutParams);
        }
        // INVISIBLE (4) hides the new badge but keeps its space in the layout.
        this.newBadge.setVisibility(4);
        // The cover URL combines the captured base URL with the book's cover path, and
        // img_no_image is passed to loadImage as the fallback drawable.
        String coverUrl = CommonUtil.formatMessage(this.coverUrlPrefix, book.getCoverurl());
        GlideAsyncImageView glideAsyncImageView = this.coverImage;
        if (!ThemeHelper.isNightModeEnabled()) {
            if (glideAsyncImageView != null) {
                ImageRequestManager imageRequestManager = this.glide;
                this.rootView.getContext().getResources().getDimension(R.dimen.shadowview_default_elevation);
                glideAsyncImageView.loadImage(imageRequestManager, coverUrl, R.drawable.img_no_image, true);
            }
        } else if (glideAsyncImageView != null) {
            ImageRequestManager imageRequestManager2 = this.glide;
            this.rootView.getContext().getResources().getDimension(R.dimen.shadowview_default_elevation);
            glideAsyncImageView.loadImage(imageRequestManager2, coverUrl, R.drawable.img_no_image, true);
        }
        // Age ratings starting with an uppercase R show the adult badge (0 is VISIBLE). The match
        // is case-sensitive, so "r19" hides it. Hiding uses GONE (8), so no space is reserved.
        if (kotlin.text.StringsKt.startsWith(book.getLimitage(), "R", false)) {
            this.adultBadge.setVisibility(0);
        } else {
            this.adultBadge.setVisibility(8);
        }
        String filetype = book.getFiletype();
        // A Java switch on a null String throws, hence the check. For a null or unrecognised type
        // none of the four icons is touched, so they keep the visibility set for the book
        // previously bound to this holder.
        if (filetype != null) {
            // Each known type makes its own icon visible and sets the other three to GONE, so at
            // most one format icon shows afterwards.
            switch (filetype) {
                case "PDF":
                    if (this.pdfIcon != null) {
                        this.pdfIcon.setVisibility(0);
                    }
                    if (this.epubIcon != null) {
                        this.epubIcon.setVisibility(8);
                    }
                    if (this.audioIcon != null) {
                        this.audioIcon.setVisibility(8);
                    }
                    if (this.comicIcon != null) {
                        this.comicIcon.setVisibility(8);
                    }
                    break;
                case "EPUB":
                    if (this.epubIcon != null) {
                        this.epubIcon.setVisibility(0);
                    }
                    if (this.audioIcon != null) {
                        this.audioIcon.setVisibility(8);
                    }
                    if (this.pdfIcon != null) {
                        this.pdfIcon.setVisibility(8);
                    }
                    if (this.comicIcon != null) {
                        this.comicIcon.setVisibility(8);
                    }
                    break;
                case "AUDIO":
                    if (this.audioIcon != null) {
                        this.audioIcon.setVisibility(0);
                    }
                    if (this.epubIcon != null) {
                        this.epubIcon.setVisibility(8);
                    }
                    if (this.pdfIcon != null) {
                        this.pdfIcon.setVisibility(8);
                    }
                    if (this.comicIcon != null) {
                        this.comicIcon.setVisibility(8);
                    }
                    break;
                case "COMIC":
                    if (this.comicIcon != null) {
                        this.comicIcon.setVisibility(0);
                    }
                    if (this.epubIcon != null) {
                        this.epubIcon.setVisibility(8);
                    }
                    if (this.audioIcon != null) {
                        this.audioIcon.setVisibility(8);
                    }
                    if (this.pdfIcon != null) {
                        this.pdfIcon.setVisibility(8);
                    }
                    break;
                default:
                    break;
            }
        }
        // Ranking mode shows the book's rank as text; for example, rank 7 displays "7".
        if (displayMode == 2) {
            TextView textView = this.sortNumText;
            if (textView != null) {
                textView.setVisibility(0);
            }
            TextView textView2 = this.sortNumText;
            if (textView2 != null) {
                // String.valueOf is needed because passing a bare int to setText would be read as
                // a string resource id.
                textView2.setText(String.valueOf(book.getRank()));
            }
            // Rank 1 is always red. Other ranks follow the theme: white at night and black by day.
            int rankColor;
            if (book.getRank() == 1) {
                rankColor = R.color.popular_rank_color_red;
            } else if (ThemeHelper.isNightModeEnabled()) {
                rankColor = R.color.popular_rank_color_white;
            } else {
                rankColor = R.color.popular_rank_color_black;
            }
            // The top three ranks get a crown and a larger bold number
            if (1 <= book.getRank() && 3 >= book.getRank()) {
                ImageView imageView17 = this.crownIcon;
                if (imageView17 != null) {
                    imageView17.setVisibility(0);
                }
                // Rank 1 gets the red crown, and ranks 2 and 3 get the gray one.
                int crownRes = book.getRank() == 1 ? R.drawable.ic_crown_red : R.drawable.ic_crown_gray;
                ImageView imageView18 = this.crownIcon;
                if (imageView18 != null) {
                    imageView18.setImageResource(crownRes);
                }
                TextView textView3 = this.sortNumText;
                if (textView3 != null) {
                    // Unit 0 means raw pixels, which matches the value returned by
                    // getDimensionPixelSize.
                    textView3.setTextSize(0, this.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_rank_text_size_grid));
                }
                TextView textView4 = this.sortNumText;
                if (textView4 != null) {
                    textView4.setTextColor(ContextCompat.getColor(this.rootView.getContext(), rankColor));
                }
                if (this.sortNumText != null) {
                    // setTextAppearance runs after the size and colour calls, so any size or
                    // colour defined in the bold style replaces the values just set.
                    TextViewCompat.setTextAppearance(this.sortNumText, R.style.text_view_bold);
                }
            } else {
                // Ranks outside 1 to 3, including 0 or negative values, hide the crown and use the
                // small, normal-weight number. For example, rank 5 at night gives a small white
                // "5".
                ImageView imageView19 = this.crownIcon;
                if (imageView19 != null) {
                    imageView19.setVisibility(8);
                }
                TextView textView6 = this.sortNumText;
                if (textView6 != null) {
                    textView6.setTextSize(0, this.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_rank_text_small_size_grid));
                }
                TextView textView7 = this.sortNumText;
                if (textView7 != null) {
                    textView7.setTextColor(ContextCompat.getColor(this.rootView.getContext(), rankColor));
                }
                if (this.sortNumText != null) {
                    TextViewCompat.setTextAppearance(this.sortNumText, R.style.text_view_normal);
                }
            }
        } else {
            // Outside ranking mode, both the number and the crown are removed from the layout with
            // GONE.
            TextView textView9 = this.sortNumText;
            if (textView9 != null) {
                textView9.setVisibility(8);
            }
            ImageView imageView20 = this.crownIcon;
            if (imageView20 != null) {
                imageView20.setVisibility(8);
            }
        }
        // The click listener is set last and replaces the previous book's listener, carrying this
        // book and the referrer.
        this.titleText.setText(book.getTitle());
        this.rootView.setOnClickListener(new BookClickListener(resultListener, book, referrer));
    }
}

/*
 * Holds and fills the child views of one book row in a RecyclerView list. The constructor looks
 * each child view up once and keeps the ones that binding needs in fields, along with the cover
 * image base URL. The static bindBook then copies a Book into those views: it loads the cover,
 * shows the adult badge and one file-type badge, and in view type 2 shows a rank number with an
 * optional crown. It then sets the title and shows the author, subtitle and publisher only when
 * they have text. Last, it sets the row's click listener.
 */
package app.bookshelf.cell;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ResultListener;
import app.click.ImageRequestManager;
import app.image.LibrarySync;
import app.deeplink.ThemeHelper;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.GlideAsyncImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class BookCellViewHolder extends RecyclerView.ViewHolder {

  /**
   * Root view of the row; bindBook reads the Context from it to resolve dimensions and colors, and
   * sets the row click listener on it.
   */
  public final View cellView;
  /**
   * Not final, so the image manager used for later cover loads can be swapped after construction.
   */
  public ImageRequestManager glideManager;
  public final GlideAsyncImageView cover;
  public final ImageView adultBadge;

  public final TextView author;
  public final TextView title;
  public final ImageView pdfBadge;


  public final ImageView epubBadge;
  public final ImageView audioBadge;
  public final ImageView comicBadge;
  public final TextView sortNumber;
  public final ImageView crownIcon;


  public final TextView subtitle;
  public final TextView publisher;
  /**
   * Prefix joined to each book's relative cover path in bindBook.
   */
  public final String coverBaseUrl;

  /**
   * findViewById returns null for ids the inflated layout lacks; bindBook null-checks most of
   * these fields before touching them, so layout variants can leave those views out.
   */
  public BookCellViewHolder(View view, ImageRequestManager glide) {
    super(view);
    cellView = view;
    glideManager = glide;
    cover = (GlideAsyncImageView) view.findViewById(R.id.iv_cover);
    author = (TextView) view.findViewById(R.id.tv_author);
    title = (TextView) view.findViewById(R.id.tv_title);
    subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
    publisher = (TextView) view.findViewById(R.id.tv_publisher);
    Button downloadButton = (Button) view.findViewById(R.id.btn_download);
    FrameLayout secretArea = (FrameLayout) view.findViewById(R.id.fl_secret_area);
    ImageView newBadge = (ImageView) view.findViewById(R.id.iv_new);
    adultBadge = (ImageView) view.findViewById(R.id.iv_audlt);
    audioBadge = (ImageView) view.findViewById(R.id.iv_audio);
    epubBadge = (ImageView) view.findViewById(R.id.iv_epub_image);
    pdfBadge = (ImageView) view.findViewById(R.id.iv_pdf);
    comicBadge = (ImageView) view.findViewById(R.id.iv_comic);
    ImageView moreView = (ImageView) view.findViewById(R.id.iv_more_view);
    TextView thirdData = (TextView) view.findViewById(R.id.tv_third_data);
    TextView categoryFirst = (TextView) view.findViewById(R.id.tv_category_first);
    TextView categorySecond = (TextView) view.findViewById(R.id.tv_category_second);
    TextView categoryThird = (TextView) view.findViewById(R.id.tv_category_third);
    sortNumber = (TextView) view.findViewById(R.id.tv_sort_num);
    crownIcon = (ImageView) view.findViewById(R.id.iv_crown);
    FrameLayout editArea = (FrameLayout) view.findViewById(R.id.fl_edit_area);
    ImageView selectIcon = (ImageView) view.findViewById(R.id.iv_select);
    LinearLayout seriesCountArea = (LinearLayout) view.findViewById(R.id.ll_serise_book_count_area);
    TextView seriesCount = (TextView) view.findViewById(R.id.tv_serize_count);
    new ArrayList<>();
    // Read once here, so a later change to LibrarySync.imageBaseUrl only reaches holders created
    // after it.
    coverBaseUrl = LibrarySync.imageBaseUrl;
  }

  /**
   * When book.isValid() is false nothing is changed, so the row keeps whatever was bound to it
   * before. viewType 2 turns on the rank display; any other value hides the rank number and crown.
   */
  public static void bindBook(BookCellViewHolder holder, Book book,
      ResultListener clickListener, int viewType, String wishBooks, int mask) {
    if (book.isValid()) {

      String coverBase = holder.coverBaseUrl;
      // Plain concatenation with no separator added, so the base must end exactly where the stored
      // cover path begins.
      String coverUrl = coverBase + book.getCoverurl();
      GlideAsyncImageView cover = null;
      if (!ThemeHelper.isNightModeEnabled()) {
        cover = holder.cover;
        if (cover != null) {
          ImageRequestManager glide = holder.glideManager;
          float shadowviewDefaultElevation = holder.cellView.getContext().getResources().getDimension(R.dimen.shadowview_default_elevation);
          // The drawable is passed as the fallback image for the cover load.
          cover.loadImage(glide, coverUrl, R.drawable.img_no_image, true);
        }
      } else {
        cover = holder.cover;
        if (cover != null) {
          ImageRequestManager glide = holder.glideManager;
          float shadowviewDefaultElevation = holder.cellView.getContext().getResources().getDimension(R.dimen.shadowview_default_elevation);
          cover.loadImage(glide, coverUrl, R.drawable.img_no_image, true);
        }
      }

      // Case-sensitive match on exactly "R" (ignoreCase is false); any other value, including
      // null, hides the badge. Visibility 0 is View.VISIBLE and 8 is View.GONE.
      if (StringsKt.equals(book.getLimitage(), "R", false)) {
        holder.adultBadge.setVisibility(0);
      } else {
        holder.adultBadge.setVisibility(8);
      }

      // For the four known types exactly one badge ends up visible and the other three gone. The
      // string switch is case-sensitive, so a null type, "epub" or any other value skips every
      // case and leaves all four badges as they were last bound.
      String fileType = book.getFiletype();
      ImageView badge;
      if (fileType != null) {
        switch (fileType) {
          case "EPUB":
            if (holder.epubBadge != null) {
              holder.epubBadge.setVisibility(0);
            }
            if (holder.audioBadge != null) {
              holder.audioBadge.setVisibility(8);
            }
            if (holder.pdfBadge != null) {
              holder.pdfBadge.setVisibility(8);
            }
            badge = holder.comicBadge;
            if (badge != null) {
              badge.setVisibility(8);
            }
            break;
          case "PDF":
            if (holder.pdfBadge != null) {
              holder.pdfBadge.setVisibility(0);
            }
            if (holder.epubBadge != null) {
              holder.epubBadge.setVisibility(8);
            }
            if (holder.audioBadge != null) {
              holder.audioBadge.setVisibility(8);
            }
            badge = holder.comicBadge;
            if (badge != null) {
              badge.setVisibility(8);
            }
            break;
          case "AUDIO":
            if (holder.audioBadge != null) {
              holder.audioBadge.setVisibility(0);
            }
            if (holder.epubBadge != null) {
              holder.epubBadge.setVisibility(8);
            }
            if (holder.pdfBadge != null) {
              holder.pdfBadge.setVisibility(8);
            }
            badge = holder.comicBadge;
            if (badge != null) {
              badge.setVisibility(8);
            }
            break;
          case "COMIC":
            if (holder.comicBadge != null) {
              holder.comicBadge.setVisibility(0);
            }
            if (holder.epubBadge != null) {
              holder.epubBadge.setVisibility(8);
            }
            if (holder.audioBadge != null) {
              holder.audioBadge.setVisibility(8);
            }
            badge = holder.pdfBadge;
            if (badge != null) {
              badge.setVisibility(8);
            }
        }
      }

      boolean hasAuthor = false;
      boolean hasSubtitle = false;
      boolean hasPublisher = false;
      boolean isTopThree;
      TextView rankView;
      if (viewType == 2) {
        if (holder.sortNumber != null) {
          holder.sortNumber.setVisibility(0);
        }

        // The number shown is position + 1, which equals the layout position. For example, layout
        // position 1 gives position 0 and shows "1"; layout position 4 gives position 3 and shows
        // "4".
        int position = holder.getLayoutPosition() - 1;
        if (holder.sortNumber != null) {
          holder.sortNumber.setText((CharSequence) String.valueOf(position + 1));
        }

        // Only positions 0, 1 and 2 (layout positions 1 to 3) count as top three. Layout position
        // 0 gives -1, which falls into the small-rank branch and shows "0".
        if (0 <= position && position < 3) {
          isTopThree = true;
        } else {
          isTopThree = false;
        }

        int rank;
        int rankSmall;
        if (isTopThree) {
          if (holder.crownIcon != null) {
            holder.crownIcon.setVisibility(0);
          }

          // First place gets the red crown, while second and third get the gray one.
          if (position == 0) {
            rank = R.drawable.ic_crown_red;
          } else {
            rank = R.drawable.ic_crown_gray;
          }

          if (holder.crownIcon != null) {
            holder.crownIcon.setImageResource(rank);
          }

          // The color follows the same rule: red for first, otherwise white in night mode and
          // black in day mode.
          if (position == 0) {
            rankSmall = R.color.popular_rank_color_red;
          } else if (ThemeHelper.isNightModeEnabled()) {
            rankSmall = R.color.popular_rank_color_white;
          } else {
            rankSmall = R.color.popular_rank_color_black;
          }

          if (holder.sortNumber != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size read from the
            // dimension resource.
            holder.sortNumber.setTextSize(0,
                (float) holder.cellView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.home_book_rank_text_size_list));
          }

          if (holder.sortNumber != null) {
            holder.sortNumber.setTextColor(ContextCompat.getColor(holder.cellView.getContext(), rankSmall));
          }

          rankView = holder.sortNumber;
          // rankSmall is reused here: it held a color resource above and now holds the text
          // appearance style applied after the branch.
          rankSmall = R.style.text_view_bold;
        } else {
          if (holder.crownIcon != null) {
            holder.crownIcon.setVisibility(8);
          }

          // Ranks from the fourth on get the small color variant for the current theme, the small
          // text size and the normal style.
          if (ThemeHelper.isNightModeEnabled()) {
            rankSmall = R.color.popular_rank_color_small_white;
          } else {
            rankSmall = R.color.popular_rank_color_small_black;
          }

          if (holder.sortNumber != null) {
            holder.sortNumber.setTextSize(0,
                (float) holder.cellView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.home_book_rank_text_small_size_list));
          }

          if (holder.sortNumber != null) {
            holder.sortNumber.setTextColor(ContextCompat.getColor(holder.cellView.getContext(), rankSmall));
          }

          rankView = holder.sortNumber;
          rankSmall = R.style.text_view_normal;
        }

        // Applied last, so any attribute that the style defines overrides the size or color set
        // above.
        TextViewCompat.setTextAppearance(rankView, rankSmall);
      } else {
        // Outside the ranking view type both rank views are hidden, so a recycled row never shows
        // a stale rank.
        if (holder.sortNumber != null) {
          holder.sortNumber.setVisibility(8);
        }

        if (holder.crownIcon != null) {
          holder.crownIcon.setVisibility(8);
        }
      }

      if (holder.title != null) {
        holder.title.setText((CharSequence) book.getTitle());
      }

      // The labeled block is left early once the author is shown. Reaching the hide step means
      // either the view is absent (so the null check makes it a no-op) or the writer is an empty
      // string.
      label144: {
        if (holder.author != null) {
          String writer = book.getWriter();
          // An empty writer hides the author view instead of showing a blank line.
          if (writer.length() > 0) {
            hasAuthor = true;
          } else {
            hasAuthor = false;
          }

          if (hasAuthor) {
            if (holder.author != null) {
              holder.author.setVisibility(0);
            }

            if (holder.author != null) {
              holder.author.setText((CharSequence) book.getWriter());
            }
            break label144;
          }
        }

        if (holder.author != null) {
          holder.author.setVisibility(8);
        }
      }

      // Same show-or-hide pattern for the subtitle: non-empty text is shown, empty text hides the
      // view.
      label147: {
        if (holder.subtitle != null) {
          String subtitleText = book.getSubtitle();
          if (subtitleText.length() > 0) {
            hasSubtitle = true;
          } else {
            hasSubtitle = false;
          }

          if (hasSubtitle) {
            if (holder.subtitle != null) {
              holder.subtitle.setVisibility(0);
            }

            if (holder.subtitle != null) {
              holder.subtitle.setText((CharSequence) book.getSubtitle());
            }
            break label147;
          }
        }

        if (holder.subtitle != null) {
          holder.subtitle.setVisibility(8);
        }
      }

      // Same pattern for the publisher.
      label150: {
        if (holder.publisher != null) {
          String publisherText = book.getPublisher();
          if (publisherText.length() > 0) {
            hasPublisher = true;
          } else {
            hasPublisher = false;
          }

          if (hasPublisher) {
            if (holder.publisher != null) {
              holder.publisher.setVisibility(View.VISIBLE);
            }

            if (holder.publisher != null) {
              holder.publisher.setText((CharSequence) book.getPublisher());
            }
            break label150;
          }
        }

        if (holder.publisher != null) {
          holder.publisher.setVisibility(8);
        }
      }

      // A new listener is built on every bind so that it carries the book currently shown in this
      // row.
      holder.cellView.setOnClickListener(new BookDetailClickListener(clickListener,
          book, null));
    }
  }
}

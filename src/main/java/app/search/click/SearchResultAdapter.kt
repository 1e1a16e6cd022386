/*
 * Turns a list of search results into RecyclerView rows, coloring the first occurrence of the
 * query inside each row's title, writer and publisher. setItems stores the list, the display mode
 * and the query. getItemViewType hands viewType to onCreateViewHolder, which builds an
 * ItemViewHolder for 5 or a CompactViewHolder for 6, and getItemCount caps the row count at 12
 * while viewType is 5. onBindViewHolder then picks a path from the holder class and displayMode:
 * mode 4 treats the whole list as one section with a single header, while other modes either split
 * ItemViewHolder rows into B, M and R sections or give CompactViewHolder rows one header labelled
 * by type. Section boundaries depend on bookCount and magazineCount, which callers set directly,
 * and each bind reads the night-mode setting before loading the cover through ImageLoader.
 */
package app.search.click

import android.app.UiModeManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.list.ReadBookClickListener
import app.book.list.SearchResultClickListener
import app.click.ResultListener
import app.data.AppPreferences
import app.image.LibrarySync
import app.report.ClickListener
import app.theme.ThemeModeValues
import app.util.ImageLoader
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.api.SeachItem
import com.evdator.ebook.ui.GlideAsyncImageView
import java.text.DecimalFormat

/**
 * The listener given here is not used by the adapter's own binding paths; it is only forwarded to
 * ItemViewHolder.bind when an R item is bound in sectioned mode.
 */
class SearchResultAdapter(val listener: ResultListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Chooses the binding path in onBindViewHolder: 4 selects the single-section layout for both
     * holder classes, and any other value selects the sectioned layout for ItemViewHolder or the
     * type-labelled layout for CompactViewHolder. setItems assigns it from its view_type argument.
     */
    var displayMode: Int
    /**
     * Total number of B results, read only in the sectioned path. It is shown in the B header,
     * compared with 4 to decide whether the more button appears, and capped at 4 to find the row
     * where the M section starts. setItems does not touch it, so it has to be assigned before rows
     * bind.
     */
    var bookCount: Int
    /**
     * Total number of M results. It fills the M header and, capped at 4, is subtracted together
     * with the capped bookCount to turn an adapter position into a position inside the R section.
     */
    var magazineCount: Int
    /**
     * Total number of R results, passed to ItemViewHolder.bind as item_count so the R header can
     * show it and decide on its more button.
     */
    var reportCount: Int
    /**
     * Rows in display order. Every element that gets bound must be a non-null SeachItem, because
     * onBindViewHolder casts it without a check and the cast throws otherwise. In sectioned mode
     * the position arithmetic assumes the B items come first, then the M items, then the R items.
     */
    var items: MutableList<Any?>
    /**
     * getItemViewType returns this for every position, so onCreateViewHolder builds one holder
     * class for the whole list, and getItemCount caps the list only while it is 5. setItems never
     * changes it; it keeps 5 unless assigned directly.
     */
    var viewType: Int
    /**
     * Query whose first match is colored in title, writer and publisher. The match is
     * case-sensitive because it uses plain indexOf.
     */
    var searchText: String

    /**
     * Starts with an empty list and zero counts, so an adapter attached before setItems reports no
     * rows and onBindViewHolder is never reached.
     */
    init {
        bookCount = 0
        magazineCount = 0
        reportCount = 0
        items = ArrayList()
        viewType = 5
        displayMode = 5
        searchText = ""
    }

    /**
     * Reads the item at position_ straight from items and fills the holder field by field. Rows
     * are recycled, so every path sets or hides each view it uses to clear what the previous item
     * left behind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position_: Int) {
        // Returns without touching the holder when the position is past the end of the list, for
        // example after items was replaced by a shorter list before the RecyclerView was notified.
        // The row then keeps its earlier content.
        if (items.size <= position_) return
        if (holder is ItemViewHolder) {
            // Single-section layout: one header on the first row and no type label. The count
            // shown is the size of the whole list.
            if (displayMode == 4) {
                val viewHolder = holder as ItemViewHolder
                val item = items[position_] as SeachItem
                // This is the full list size, not the value from getItemCount. With viewType 5 and
                // 20 items, only 12 rows exist but the header still shows 20.
                val items_count = items.size
                val text_ = searchText
                // Only the first row shows the header. Other rows must set it to GONE explicitly,
                // because a recycled view that was once row 0 would otherwise keep its header.
                if (position_ == 0) {
                    viewHolder.headerArea.visibility = View.VISIBLE
                    // Written with toString and no grouping, so 1500 is shown as 1500, while the
                    // sectioned paths format it as 1,500.
                    viewHolder.searchCountText.text = items_count.toString()
                } else {
                    viewHolder.headerArea.visibility = View.GONE
                }

                // Clears any color filter left on the recycled cover view before the new image
                // loads.
                viewHolder.coverImage.colorFilter = null
                // The base URL and coverurl are joined as they are, with no separator added
                // between them.
                val coverUrl = LibrarySync.imageBaseUrl + item.coverurl
                var uiMode: Int
                // Resolves uiMode to 0 or 1. When KEY_USE_SYSTEM_MODE is true the system night
                // mode decides; otherwise the stored KEY_APP_THEME index picks a ThemeModeValues
                // constant. The preference is read again on every bind, so a change takes effect
                // as rows rebind.
                if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = Evdator.getInstance().getSystemService(
                        "uimode"
                    ) as UiModeManager
                    // Only MODE_NIGHT_YES gives 1. MODE_NIGHT_NO, MODE_NIGHT_AUTO and any other
                    // value give 0.
                    uiMode = if (uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                } else {
                    // The default of -1 means no theme has been stored yet.
                    val themeModeKey = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    // Negative indexes, including the -1 default, fall back to the first constant.
                    // An index at or above the number of ThemeModeValues constants throws
                    // ArrayIndexOutOfBoundsException.
                    val themeMode =
                        if (themeModeKey >= 0) ThemeModeValues.values()[themeModeKey] else ThemeModeValues.values()[0]
                    // Ordinal 0 maps to uiMode 0 and ordinal 1 to uiMode 1. Any constant with a
                    // higher ordinal throws NoWhenBranchMatchedException here, and the same
                    // mapping runs in every binding path below.
                    uiMode = when (themeMode.ordinal) {
                        0 -> 0
                        1 -> 1
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Each outcome builds a request manager from the row view's context and calls the
                // cover view's loadImage with that manager, the joined URL, the img_no_image
                // drawable and true.
                if (uiMode == 0) {
                    viewHolder.coverImage?.let {
                        val requestManager = ImageLoader.with(viewHolder.rootView.context)
                        viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                        it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                    }
                } else {
                    viewHolder.coverImage?.let {
                        val requestManager = ImageLoader.with(viewHolder.rootView.context)
                        viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                        it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                    }
                }

                // Sets the plain title first, then copies it into a SpannableStringBuilder and
                // colors only the first match of the query with #dc3545. Example: the title Kotlin
                // Basics with the query Basics gives index 7, so the span covers 7 to 13. With no
                // match the plain text stays.
                viewHolder.titleText.text = item.title
                val titleText = SpannableStringBuilder(viewHolder.titleText.text.toString())
                val title_s_index = viewHolder.titleText.text.indexOf(text_)
                if (title_s_index >= 0) {
                    titleText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        title_s_index,
                        text_.length + title_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.titleText.text = titleText
                }

                // Same first-match coloring for the writer. Each field is searched on its own, so
                // the query can be colored in several fields of one row.
                viewHolder.authorText.text = item.writer
                val authorText = SpannableStringBuilder(viewHolder.authorText.text.toString())
                val author_s_index = viewHolder.authorText.text.indexOf(text_)
                if (author_s_index >= 0) {
                    authorText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        author_s_index,
                        text_.length + author_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.authorText.text = authorText
                }

                // Same coloring for the publisher text. The span end is the start index plus the
                // query length, so a match always ends inside the text.
                viewHolder.publisherText.text = item.publisher
                val publishText = SpannableStringBuilder(viewHolder.publisherText.text.toString())
                val pub_s_index = viewHolder.publisherText.text.indexOf(text_)
                if (pub_s_index >= 0) {
                    publishText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        pub_s_index,
                        text_.length + pub_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.publisherText.text = publishText
                }

                // This layout never shows the report count, whatever the item type.
                viewHolder.reportCountText.visibility = View.GONE

                // PDF, AUDIO and COMIC show their own icon and hide the other two, and EPUB hides
                // all three. A filetype outside these four matches no branch, so a recycled row
                // keeps the icons of the item it showed before.
                when (item.filetype) {
                    "PDF" -> {
                        viewHolder.pdfIcon.visibility = View.VISIBLE
                        viewHolder.audioIcon.visibility = View.GONE
                        viewHolder.comicIcon.visibility = View.GONE
                    }

                    "EPUB" -> {
                        viewHolder.audioIcon.visibility = View.GONE
                        viewHolder.pdfIcon.visibility = View.GONE
                        viewHolder.comicIcon.visibility = View.GONE
                    }

                    "AUDIO" -> {
                        viewHolder.audioIcon.visibility = View.VISIBLE
                        viewHolder.pdfIcon.visibility = View.GONE
                        viewHolder.comicIcon.visibility = View.GONE
                    }

                    "COMIC" -> {
                        viewHolder.comicIcon.visibility = View.VISIBLE
                        viewHolder.audioIcon.visibility = View.GONE
                        viewHolder.pdfIcon.visibility = View.GONE
                    }
                }

                // New listener objects are created on each bind so they capture this row's holder,
                // count and query, not those of the item the recycled view showed before. The
                // header gets the list size, the more button gets the constant 0, and the row
                // shares ClickListener.otherClick.
                viewHolder.headerArea?.setOnClickListener(
                    SearchMoreClickListener(
                        items_count,
                        viewHolder,
                        text_
                    )
                )
                viewHolder.moreButton?.setOnClickListener(
                    SearchClickHandler(
                        viewHolder,
                        text_,
                        0
                    )
                )
                viewHolder.rootView.setOnClickListener(ClickListener.otherClick)
            } else {
                // Sectioned layout. t_count and m_count are the number of rows the B and M
                // sections take, each capped at maxCount. Example: bookCount 9 and magazineCount 2
                // give t_count 4 and m_count 2, so the M header sits at position 4 and the first R
                // row at position 6.
                val item = items[position_] as SeachItem
                val maxCount = 4
                var t_count = bookCount
                if (t_count > maxCount) t_count = maxCount
                var m_count = magazineCount
                if (m_count > maxCount) m_count = maxCount
                // B and M are bound inline, and R is passed to ItemViewHolder.bind with its
                // position inside the R section, reportCount, the constant 3, the listener and the
                // query. A type other than these three matches no branch and the holder is left as
                // it was last bound.
                when (item.type) {
                    "B" -> {
                        // B rows come first, so their section position equals the adapter
                        // position.
                        val viewHolder = holder as ItemViewHolder
                        val items_count = bookCount
                        val text_ = searchText
                        // The B header shows on adapter position 0 only.
                        if (position_ == 0) {
                            viewHolder.headerArea.visibility = View.VISIBLE
                            // Maps the type code to a label shown in the header. Any unknown code
                            // gets the same label as M.
                            viewHolder.typeText.text = when (item.type) {
                                "B" -> "책"
                                "M" -> "읽고 싶은 책"
                                "R" -> "독서감상문"
                                else -> "읽고 싶은 책"
                            }
                            // Groups thousands with the default locale's separator, so a bookCount
                            // of 12345 is shown as 12,345 in an English locale.
                            val myFormatter = DecimalFormat("###,###")
                            val formattedStringCount = myFormatter.format(items_count)
                            viewHolder.searchCountText.text = formattedStringCount
                            // The more button appears only when the section holds more results
                            // than it shows rows. A bookCount of 5 shows it; a bookCount of 4
                            // hides it.
                            val showMoreBtn = items_count > 4
                            viewHolder.moreButton.visibility =
                                if (showMoreBtn) View.VISIBLE else View.GONE
                        } else {
                            viewHolder.headerArea.visibility = View.GONE
                        }
                        // Clears a color filter left over from the recycled view's previous item.
                        viewHolder.coverImage.colorFilter = null
                        val coverUrl = LibrarySync.imageBaseUrl + item.coverurl
                        // The request manager is built once here and used by both uiMode outcomes
                        // below.
                        val requestManager = ImageLoader.with(viewHolder.rootView.context)
                        var uiMode: Int
                        // Same night-mode resolution as the single-section path, including the
                        // exception for theme ordinals above 1.
                        if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                            val uiModeManager = Evdator.getInstance().getSystemService(
                                "uimode"
                            ) as UiModeManager
                            uiMode = if (uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                        } else {
                            val themeModeKey = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                            val themeMode =
                                if (themeModeKey >= 0) ThemeModeValues.values()[themeModeKey] else ThemeModeValues.values()[0]
                            uiMode = when (themeMode.ordinal) {
                                0 -> 0
                                1 -> 1
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        if (uiMode == 0) {
                            viewHolder.coverImage?.let {
                                viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                            }
                        } else {
                            viewHolder.coverImage?.let {
                                viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                            }
                        }

                        // Colors the first match of the query in the title, as in the
                        // single-section path.
                        viewHolder.titleText.text = item.title
                        val titleText = SpannableStringBuilder(viewHolder.titleText.text.toString())
                        val title_s_index = viewHolder.titleText.text.indexOf(text_)
                        if (title_s_index >= 0) {
                            titleText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#dc3545")),
                                title_s_index,
                                text_.length + title_s_index,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            viewHolder.titleText.text = titleText
                        }

                        // Colors the first match of the query in the writer.
                        viewHolder.authorText.text = item.writer
                        val authorText = SpannableStringBuilder(viewHolder.authorText.text.toString())
                        val author_s_index = viewHolder.authorText.text.indexOf(text_)
                        if (author_s_index >= 0) {
                            authorText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#dc3545")),
                                author_s_index,
                                text_.length + author_s_index,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            viewHolder.authorText.text = authorText
                        }

                        // Colors the first match of the query in the publisher.
                        viewHolder.publisherText.text = item.publisher
                        val publishText = SpannableStringBuilder(viewHolder.publisherText.text.toString())
                        val pub_s_index = viewHolder.publisherText.text.indexOf(text_)
                        if (pub_s_index >= 0) {
                            publishText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#dc3545")),
                                pub_s_index,
                                text_.length + pub_s_index,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            viewHolder.publisherText.text = publishText
                        }

                        val visible_report_cntr = item.type == "R"
                        if (!visible_report_cntr) viewHolder.reportCountText.visibility = View.GONE
                        else {
                            viewHolder.reportCountText.visibility = View.VISIBLE
                            viewHolder.reportCountText.text =
                                if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
                        }
                        // Same icon rule as above: one icon for PDF, AUDIO or COMIC, none for
                        // EPUB, and no change for any other filetype.
                        when (item.filetype) {
                            "PDF" -> {
                                viewHolder.pdfIcon.visibility = View.VISIBLE
                                viewHolder.audioIcon.visibility = View.GONE
                                viewHolder.comicIcon.visibility = View.GONE
                            }

                            "EPUB" -> {
                                viewHolder.audioIcon.visibility = View.GONE
                                viewHolder.pdfIcon.visibility = View.GONE
                                viewHolder.comicIcon.visibility = View.GONE
                            }

                            "AUDIO" -> {
                                viewHolder.audioIcon.visibility = View.VISIBLE
                                viewHolder.pdfIcon.visibility = View.GONE
                                viewHolder.comicIcon.visibility = View.GONE
                            }

                            "COMIC" -> {
                                viewHolder.comicIcon.visibility = View.VISIBLE
                                viewHolder.audioIcon.visibility = View.GONE
                                viewHolder.pdfIcon.visibility = View.GONE
                            }
                        }
                        // The B listeners all carry the constant 1. The header listener also gets
                        // bookCount, and the row listener gets the item and the constant 2.
                        viewHolder.headerArea?.setOnClickListener(
                            SearchListItemClickListener(
                                items_count,
                                viewHolder,
                                1,
                                text_
                            )
                        )
                        viewHolder.moreButton?.setOnClickListener(
                            SearchSuggestionClickListener(
                                viewHolder,
                                1,
                                text_
                            )
                        )
                        viewHolder.rootView.setOnClickListener(
                            SearchResultClickListener(
                                1,
                                viewHolder,
                                item,
                                2
                            )
                        )
                    }

                    "M" -> {
                        // M rows follow the capped B rows, so their section starts at adapter
                        // position t_count.
                        val viewHolder = holder as ItemViewHolder
                        // The header shows the full magazine total, even though at most four rows
                        // follow it.
                        val items_count = magazineCount
                        val text_ = searchText
                        // Example: with bookCount 2, t_count is 2 and the M header is at position
                        // 2. With bookCount 0 it is at position 0.
                        if ((position_ - t_count) == 0) {
                            viewHolder.headerArea.visibility = View.VISIBLE
                            viewHolder.typeText.text = when (item.type) {
                                "B" -> "책"
                                "M" -> "읽고 싶은 책"
                                "R" -> "독서감상문"
                                else -> "읽고 싶은 책"
                            }
                            // Same grouping as the B header, applied to magazineCount.
                            val myFormatter = DecimalFormat("###,###")
                            val formattedStringCount = myFormatter.format(items_count)
                            viewHolder.searchCountText.text = formattedStringCount
                            // The more button shows only when magazineCount is above 4.
                            val showMoreBtn = items_count > 4
                            viewHolder.moreButton.visibility =
                                if (showMoreBtn) View.VISIBLE else View.GONE
                        } else {
                            viewHolder.headerArea.visibility = View.GONE
                        }
                        // Clears the leftover color filter on the recycled cover view.
                        viewHolder.coverImage.colorFilter = null
                        val coverUrl = LibrarySync.imageBaseUrl + item.coverurl
                        // Builds the request manager once for both uiMode outcomes.
                        val requestManager = ImageLoader.with(viewHolder.rootView.context)
                        var uiMode: Int
                        // Night-mode resolution is repeated on every M bind, with the same
                        // fallback for negative theme indexes.
                        if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                            val uiModeManager = Evdator.getInstance().getSystemService(
                                "uimode"
                            ) as UiModeManager
                            uiMode = if (uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                        } else {
                            val themeModeKey = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                            val themeMode =
                                if (themeModeKey >= 0) ThemeModeValues.values()[themeModeKey] else ThemeModeValues.values()[0]
                            uiMode = when (themeMode.ordinal) {
                                0 -> 0
                                1 -> 1
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        if (uiMode == 0) {
                            viewHolder.coverImage?.let {
                                viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                            }
                        } else {
                            viewHolder.coverImage?.let {
                                viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                            }
                        }

                        // Colors the first title match, as in the B section.
                        viewHolder.titleText.text = item.title
                        val titleText = SpannableStringBuilder(viewHolder.titleText.text.toString())
                        val title_s_index = viewHolder.titleText.text.indexOf(text_)
                        if (title_s_index >= 0) {
                            titleText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#dc3545")),
                                title_s_index,
                                text_.length + title_s_index,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            viewHolder.titleText.text = titleText
                        }

                        // Colors the first writer match.
                        viewHolder.authorText.text = item.writer
                        val authorText = SpannableStringBuilder(viewHolder.authorText.text.toString())
                        val author_s_index = viewHolder.authorText.text.indexOf(text_)
                        if (author_s_index >= 0) {
                            authorText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#dc3545")),
                                author_s_index,
                                text_.length + author_s_index,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            viewHolder.authorText.text = authorText
                        }

                        // Colors the first publisher match.
                        viewHolder.publisherText.text = item.publisher
                        val publishText = SpannableStringBuilder(viewHolder.publisherText.text.toString())
                        val pub_s_index = viewHolder.publisherText.text.indexOf(text_)
                        if (pub_s_index >= 0) {
                            publishText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#dc3545")),
                                pub_s_index,
                                text_.length + pub_s_index,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            viewHolder.publisherText.text = publishText
                        }

                        val visible_report_cntr = item.type == "R"
                        if (!visible_report_cntr) viewHolder.reportCountText.visibility = View.GONE
                        else {
                            viewHolder.reportCountText.visibility = View.VISIBLE
                            viewHolder.reportCountText.text =
                                if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
                        }
                        // Icon choice follows the same four filetypes; any other value keeps the
                        // previous icons.
                        when (item.filetype) {
                            "PDF" -> {
                                viewHolder.pdfIcon.visibility = View.VISIBLE
                                viewHolder.audioIcon.visibility = View.GONE
                                viewHolder.comicIcon.visibility = View.GONE
                            }

                            "EPUB" -> {
                                viewHolder.audioIcon.visibility = View.GONE
                                viewHolder.pdfIcon.visibility = View.GONE
                                viewHolder.comicIcon.visibility = View.GONE
                            }

                            "AUDIO" -> {
                                viewHolder.audioIcon.visibility = View.VISIBLE
                                viewHolder.pdfIcon.visibility = View.GONE
                                viewHolder.comicIcon.visibility = View.GONE
                            }

                            "COMIC" -> {
                                viewHolder.comicIcon.visibility = View.VISIBLE
                                viewHolder.audioIcon.visibility = View.GONE
                                viewHolder.pdfIcon.visibility = View.GONE
                            }
                        }
                        // The M listeners carry the constant 2, and the header listener also gets
                        // magazineCount. The row gets BookResultClickListener with the item.
                        viewHolder.headerArea?.setOnClickListener(
                            HistoryItemClickListener(
                                items_count,
                                viewHolder,
                                2,
                                text_
                            )
                        )
                        viewHolder.moreButton?.setOnClickListener(
                            SearchTypeClickListener(
                                viewHolder,
                                2,
                                text_
                            )
                        )
                        viewHolder.rootView.setOnClickListener(
                            BookResultClickListener(
                                2,
                                viewHolder,
                                item
                            )
                        )
                    }

                    "R" -> holder.bind(
                        item,
                        position_ - t_count - m_count,
                        reportCount,
                        3,
                        listener,
                        searchText
                    )
                }
            }
        } else if (holder is CompactViewHolder) {
            // Single-section layout for CompactViewHolder. The header and highlighting work like
            // ItemViewHolder's mode 4, but no file-type icons are updated and different listeners
            // are attached.
            if (displayMode == 4) {
                val viewHolder = holder as CompactViewHolder
                val item = items[position_] as SeachItem
                // The full list size, so with viewType 6 it matches the number of rows, since
                // getItemCount caps the count only for viewType 5.
                val items_count = items.size
                val text_ = searchText
                // The header appears on row 0 only, and every other row hides it explicitly
                // because views are recycled.
                if (position_ == 0) {
                    viewHolder.headerArea.visibility = View.VISIBLE
                    viewHolder.searchCountText.text = items_count.toString()
                } else {
                    viewHolder.headerArea.visibility = View.GONE
                }
                // Clears any filter from the previous binding before loading.
                viewHolder.coverImage.colorFilter = null
                val coverUrl = LibrarySync.imageBaseUrl + item.coverurl
                val requestManager = ImageLoader.with(viewHolder.rootView.context)
                var uiMode: Int
                // Picks uiMode from the system or stored theme, with the same exceptions for an
                // out-of-range index or an ordinal above 1.
                if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = Evdator.getInstance().getSystemService(
                        "uimode"
                    ) as UiModeManager
                    uiMode = if (uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                } else {
                    val themeModeKey = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    val themeMode =
                        if (themeModeKey >= 0) ThemeModeValues.values()[themeModeKey] else ThemeModeValues.values()[0]
                    uiMode = when (themeMode.ordinal) {
                        0 -> 0
                        1 -> 1
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (uiMode == 0) {
                    viewHolder.coverImage?.let {
                        viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                        it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                    }
                } else {
                    viewHolder.coverImage?.let {
                        viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                        it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                    }
                }

                // Colors the first title match with #dc3545; without a match the plain title
                // stays.
                viewHolder.titleText.text = item.title
                val titleText = SpannableStringBuilder(viewHolder.titleText.text.toString())
                val title_s_index = viewHolder.titleText.text.indexOf(text_)
                if (title_s_index >= 0) {
                    titleText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        title_s_index,
                        text_.length + title_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.titleText.text = titleText
                }

                // Colors the first writer match.
                viewHolder.authorText.text = item.writer
                val authorText = SpannableStringBuilder(viewHolder.authorText.text.toString())
                val author_s_index = viewHolder.authorText.text.indexOf(text_)
                if (author_s_index >= 0) {
                    authorText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        author_s_index,
                        text_.length + author_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.authorText.text = authorText
                }

                // Colors the first publisher match.
                viewHolder.publisherText.text = item.publisher
                val publishText = SpannableStringBuilder(viewHolder.publisherText.text.toString())
                val pub_s_index = viewHolder.publisherText.text.indexOf(text_)
                if (pub_s_index >= 0) {
                    publishText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        pub_s_index,
                        text_.length + pub_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.publisherText.text = publishText
                }

                // The report count stays hidden in this layout.
                viewHolder.reportCountText.visibility = View.GONE
                viewHolder.reportCountText.visibility = View.GONE

                // The header gets ReadBookClickListener with the list size, the query and the
                // constant 1. The row gets the shared PathSettingClickListener.DEFAULT.
                viewHolder.headerArea?.setOnClickListener(
                    ReadBookClickListener(
                        items_count,
                        viewHolder,
                        text_,
                        1
                    )
                )
                viewHolder.rootView.setOnClickListener(PathSettingClickListener.DEFAULT)
            } else {
                // Type-labelled layout: the whole list is one section, its header label comes from
                // the first item's type, and the count is the full list size.
                val viewHolder = holder as CompactViewHolder
                val item = items[position_] as SeachItem
                val items_count = items.size
                // Captured once so the header and row listeners below both receive the same mode
                // value.
                val display_mode = displayMode
                val text_ = searchText
                // The header appears on row 0 only, labelled from row 0's type, so a list that
                // mixes types still shows a single label.
                if (position_ == 0) {
                    viewHolder.headerArea.visibility = View.VISIBLE
                    viewHolder.typeText.text = when (item.type) {
                        "B" -> "책"
                        "M" -> "읽고 싶은 책"
                        "R" -> "독서감상문"
                        else -> "읽고 싶은 책"
                    }
                    // Formats items.size with grouping, so 2500 items are shown as 2,500 in an
                    // English locale.
                    val myFormatter = DecimalFormat("###,###")
                    val formattedStringCount = myFormatter.format(items_count)
                    viewHolder.searchCountText.text = formattedStringCount
                    // In this layout the more button is always hidden.
                    viewHolder.moreButton.visibility = View.GONE
                } else {
                    viewHolder.headerArea.visibility = View.GONE
                }

                viewHolder.coverImage.colorFilter = null
                val coverUrl = LibrarySync.imageBaseUrl + item.coverurl
                // Same icon rule as the other paths. Setting the icons before loading the cover
                // does not change the result, because the two steps touch different views.
                when (item.filetype) {
                    "PDF" -> {
                        viewHolder.pdfIcon.visibility = View.VISIBLE
                        viewHolder.audioIcon.visibility = View.GONE
                        viewHolder.comicIcon.visibility = View.GONE
                    }

                    "EPUB" -> {
                        viewHolder.audioIcon.visibility = View.GONE
                        viewHolder.pdfIcon.visibility = View.GONE
                        viewHolder.comicIcon.visibility = View.GONE
                    }

                    "AUDIO" -> {
                        viewHolder.audioIcon.visibility = View.VISIBLE
                        viewHolder.pdfIcon.visibility = View.GONE
                        viewHolder.comicIcon.visibility = View.GONE
                    }

                    "COMIC" -> {
                        viewHolder.comicIcon.visibility = View.VISIBLE
                        viewHolder.audioIcon.visibility = View.GONE
                        viewHolder.pdfIcon.visibility = View.GONE
                    }
                }

                // The request manager is built from the row's context before the night-mode check.
                val requestManager = ImageLoader.with(viewHolder.rootView.context)
                var uiMode: Int
                // The same preference and system checks decide uiMode here as well.
                if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = Evdator.getInstance().getSystemService(
                        "uimode"
                    ) as UiModeManager
                    uiMode = if (uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                } else {
                    val themeModeKey = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    val themeMode =
                        if (themeModeKey >= 0) ThemeModeValues.values()[themeModeKey] else ThemeModeValues.values()[0]
                    uiMode = when (themeMode.ordinal) {
                        0 -> 0
                        1 -> 1
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (uiMode == 0) {
                    viewHolder.coverImage?.let {
                        viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                        it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                    }
                } else {
                    viewHolder.coverImage?.let {
                        viewHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                        it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                    }
                }

                // Colors the first title match.
                viewHolder.titleText.text = item.title
                val titleText = SpannableStringBuilder(viewHolder.titleText.text.toString())
                val title_s_index = viewHolder.titleText.text.indexOf(text_)
                if (title_s_index >= 0) {
                    titleText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        title_s_index,
                        text_.length + title_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.titleText.text = titleText
                }

                // Colors the first writer match.
                viewHolder.authorText.text = item.writer
                val authorText = SpannableStringBuilder(viewHolder.authorText.text.toString())
                val author_s_index = viewHolder.authorText.text.indexOf(text_)
                if (author_s_index >= 0) {
                    authorText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#dc3545")),
                        author_s_index,
                        text_.length + author_s_index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.authorText.text = authorText
                }

                // When publisher is null this whole block is skipped, so publisherText keeps
                // whatever text the recycled view showed before.
                val p = item.publisher
                if (p != null) {
                    // If setSpan throws IndexOutOfBoundsException, the catch writes the uncolored
                    // publisher text instead.
                    try {
                        viewHolder.publisherText.text = p
                        val siteMap = SpannableStringBuilder(p)
                        val start = p.indexOf(text_)
                        if (start >= 0) {
                            siteMap.setSpan(
                                ForegroundColorSpan(Color.parseColor("#dc3545")),
                                start,
                                text_.length + start,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            viewHolder.publisherText.text = siteMap
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        viewHolder.publisherText.text = p
                    }
                }

                // 독서감상문(R) 항목일 때만 감상문 수를 보여준다.
                val visible_report_cntr = item.type == "R"
                if (!visible_report_cntr) viewHolder.reportCountText.visibility = View.GONE
                else {
                    viewHolder.reportCountText.visibility = View.VISIBLE
                    // reportcount must not be null for R items, because the !! throws a
                    // NullPointerException. Counts above 999 are capped in the label: 1200 shows
                    // 999+, while 37 shows 37.
                    viewHolder.reportCountText.text =
                        if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
                }
                // Both listeners receive display_mode rather than a fixed constant. The row
                // listener also gets the item and the constant 1.
                viewHolder.headerArea?.setOnClickListener(
                    SearchSuggestionClickListener(
                        display_mode,
                        viewHolder,
                        text_
                    )
                )
                viewHolder.rootView.setOnClickListener(
                    SearchResultClickListener(
                        display_mode,
                        viewHolder,
                        item,
                        1
                    )
                )
            }
        }
    }

    /**
     * Holder for viewType 5. It looks up every child view once at construction, so binding only
     * assigns values. The sectioned B and M rows are filled inline by the adapter, and R rows go
     * through bind.
     */
    class ItemViewHolder(@JvmField val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val typeText: TextView = rootView.findViewById(R.id.tv_type)
        /**
         * Only this holder has labelText, and only bind writes to it.
         */
        val labelText: TextView = rootView.findViewById(R.id.tv_label)
        val coverImage: GlideAsyncImageView = rootView.findViewById(R.id.iv_cover)
        val titleText: TextView = rootView.findViewById(R.id.tv_title)
        val authorText: TextView = rootView.findViewById(R.id.tv_author)
        /**
         * Receives item.publisher in every binding path.
         */
        val publisherText: TextView = rootView.findViewById(R.id.tv_publishDate)
        val reportCountText: TextView = rootView.findViewById(R.id.tv_book_report_count)
        val comicIcon: ImageView = rootView.findViewById(R.id.iv_comic)
        val pdfIcon: ImageView = rootView.findViewById(R.id.iv_pdf)
        val audioIcon: ImageView = rootView.findViewById(R.id.iv_audio)
        val headerArea: LinearLayout = rootView.findViewById(R.id.ll_header_area)
        val searchCountText: TextView = rootView.findViewById(R.id.tv_search_cnt)
        val moreButton: ImageButton = rootView.findViewById(R.id.btn_more)

        /**
         * Binds one row of a section. position is relative to the section, so 0 means its first
         * row; item_count is the section total shown in the header; and viewType is forwarded to
         * the three click listeners.
         */
        fun bind(
            item: SeachItem,
            position: Int,
            item_count: Int,
            viewType: Int,
            listener: ResultListener,
            searchText: String
        ) {
            // The header appears on the section's first row only. Example: with bookCount 6 and
            // magazineCount 1, adapter position 5 becomes position 0 here.
            if (position == 0) {
                headerArea.visibility = View.VISIBLE
                typeText.text = when (item.type) {
                    "B" -> "책"
                    "M" -> "읽고 싶은 책"
                    "R" -> "독서감상문"
                    else -> "읽고 싶은 책"
                }
                // Groups thousands with the default locale's separator, so 1000 reports are shown
                // as 1,000 in an English locale.
                val myFormatter = DecimalFormat("###,###")
                val formattedStringCount = myFormatter.format(item_count)
                searchCountText.text = formattedStringCount
                // The more button shows when item_count is above 4, so a count of 4 hides it.
                val showMoreBtn = item_count > 4
                moreButton.visibility = if (showMoreBtn) View.VISIBLE else View.GONE
            } else {
                headerArea.visibility = View.GONE
            }
            // Resets the filter and rewrites the label on every bind, so recycled holders do not
            // keep stale values.
            coverImage.colorFilter = null
            labelText.text = "개"
            val coverUrl = LibrarySync.imageBaseUrl + item.coverurl
            val requestManager = ImageLoader.with(rootView.context)
            var uiMode: Int
            // The same night-mode resolution as the adapter's inline paths, and it throws for
            // theme ordinals above 1.
            if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                val uiModeManager = Evdator.getInstance().getSystemService(
                    "uimode"
                ) as UiModeManager
                uiMode = if (uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
            } else {
                val themeModeKey = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                val themeMode =
                    if (themeModeKey >= 0) ThemeModeValues.values()[themeModeKey] else ThemeModeValues.values()[0]
                uiMode = when (themeMode.ordinal) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (uiMode == 0) {
                coverImage?.let {
                    rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                    it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                }
            } else {
                coverImage?.let {
                    rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                    it.loadImage(requestManager, coverUrl, R.drawable.img_no_image, true)
                }
            }

            // Colors the first match of searchText with #dc3545. Example: the title Data Notes
            // with the query Notes gives the span 5 to 10.
            titleText.text = item.title
            val titleBuilder = SpannableStringBuilder(titleText.text.toString())
            val title_s_index = titleText.text.indexOf(searchText)
            if (title_s_index >= 0) {
                titleBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#dc3545")),
                    title_s_index,
                    searchText.length + title_s_index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                titleText.text = titleBuilder
            }

            // Colors the first writer match.
            authorText.text = item.writer
            val authorBuilder = SpannableStringBuilder(authorText.text.toString())
            val author_s_index = authorText.text.indexOf(searchText)
            if (author_s_index >= 0) {
                authorBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#dc3545")),
                    author_s_index,
                    searchText.length + author_s_index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                authorText.text = authorBuilder
            }

            // Colors the first publisher match.
            publisherText.text = item.publisher
            val publishText = SpannableStringBuilder(publisherText.text.toString())
            val pub_s_index = publisherText.text.indexOf(searchText)
            if (pub_s_index >= 0) {
                publishText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#dc3545")),
                    pub_s_index,
                    searchText.length + pub_s_index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                publisherText.text = publishText
            }

            // The report count is visible only when the item's type is R.
            val visible_report_cntr = item.type == "R"
            if (!visible_report_cntr) reportCountText.visibility = View.GONE
            else {
                reportCountText.visibility = View.VISIBLE
                // Requires a non-null reportcount, because !! throws otherwise. 1000 shows 999+,
                // and 999 shows 999.
                reportCountText.text =
                    if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
            }
            // Shows one icon for PDF, AUDIO or COMIC and none for EPUB. Any other filetype leaves
            // all three icons as they were.
            when (item.filetype) {
                "PDF" -> {
                    pdfIcon.visibility = View.VISIBLE
                    audioIcon.visibility = View.GONE
                    comicIcon.visibility = View.GONE
                }

                "EPUB" -> {
                    audioIcon.visibility = View.GONE
                    pdfIcon.visibility = View.GONE
                    comicIcon.visibility = View.GONE
                }

                "AUDIO" -> {
                    audioIcon.visibility = View.VISIBLE
                    pdfIcon.visibility = View.GONE
                    comicIcon.visibility = View.GONE
                }

                "COMIC" -> {
                    comicIcon.visibility = View.VISIBLE
                    audioIcon.visibility = View.GONE
                    pdfIcon.visibility = View.GONE
                }
            }
            // The listeners are rebuilt on each bind with this holder, so they see the current
            // row's count, viewType and query.
            headerArea?.setOnClickListener(
                RecentItemClickListener(
                    item_count,
                    this,
                    viewType,
                    searchText
                )
            )
            moreButton?.setOnClickListener(
                SearchTypeAltClickListener(
                    this,
                    viewType,
                    searchText
                )
            )
            // The row listener receives viewType, this holder and the bound item.
            rootView.setOnClickListener(BookReportListClickListener(viewType, this, item))
        }

        companion object {
            const val defaultValue = 0
        }
    }

    /**
     * Holder for viewType 6. It performs the same lookups as ItemViewHolder except labelText, and
     * onBindViewHolder fills it inline because it has no bind method.
     */
    class CompactViewHolder(@JvmField val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val typeText: TextView = rootView.findViewById(R.id.tv_type)
        val coverImage: GlideAsyncImageView = rootView.findViewById(R.id.iv_cover)
        val titleText: TextView = rootView.findViewById(R.id.tv_title)
        val authorText: TextView = rootView.findViewById(R.id.tv_author)
        val publisherText: TextView = rootView.findViewById(R.id.tv_publishDate)
        val reportCountText: TextView = rootView.findViewById(R.id.tv_book_report_count)
        val comicIcon: ImageView = rootView.findViewById(R.id.iv_comic)
        val pdfIcon: ImageView = rootView.findViewById(R.id.iv_pdf)
        val audioIcon: ImageView = rootView.findViewById(R.id.iv_audio)
        val headerArea: LinearLayout = rootView.findViewById(R.id.ll_header_area)
        val searchCountText: TextView = rootView.findViewById(R.id.tv_search_cnt)
        val moreButton: ImageButton = rootView.findViewById(R.id.btn_more)

        companion object {
            const val defaultValue = 0
        }
    }

    /**
     * Example: with viewType 5, a list of 20 items yields 12 rows and a list of 7 yields 7. Any
     * other viewType exposes the whole list.
     */
    override fun getItemCount(): Int {
        if (5 == viewType) return if (items.size > 12) 12 else items.size
        else return items.size
    }

    /**
     * Every position gets the same type, so one holder class serves the entire list.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Types 5 and 6 inflate the same row layout and differ only in the holder class that wraps it.
     * Passing false as attachToRoot leaves adding the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var view: View
        if (viewType == 5) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.search_list_view_item, parent, false)
            return ItemViewHolder(view)
        } else if (viewType == 6) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.search_list_view_item, parent, false)
            return CompactViewHolder(view)
        } else {
            // 5, 6 이외의 타입에서는 view가 초기화되지 않아 예외가 난다.
            return ItemViewHolder(view)
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in the
     * adapter. It sets displayMode from view_type and the query, and it does not update viewType
     * or the counts. It also does not notify the RecyclerView, so the caller must call a notify
     * method for rows to rebind.
     */
    fun setItems(data: MutableList<Any?>, view_type: Int, searchText: String) {
        items = data
        displayMode = view_type
        this.searchText = searchText
    }
}

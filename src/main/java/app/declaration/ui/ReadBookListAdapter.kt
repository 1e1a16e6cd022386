/*
 * Binds a list of ReadBook items into list rows, loading each cover from the shared image base URL
 * followed by the book's cover path. The placeholder image, the format icon and the adult icon are
 * all chosen from the book's fields. On each bind the day or night mode is resolved either from
 * the system UI mode or from a stored theme index, depending on a preference. The view holder
 * looks up its child views once and keeps them as nullable fields, so rows whose layout lacks a
 * view skip that view quietly.
 */
package app.declaration.ui

import android.app.UiModeManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageRequestManager
import app.data.AppPreferences
import app.image.LibrarySync
import app.notelist.ActionClickListener
import app.theme.ThemeModeValues
import app.util.SystemServices
import com.evdator.aladin.R
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.GlideAsyncImageView

/**
 * The click callback is handed to each view holder, and the row's own click goes to an
 * ActionClickListener.
 */
class ReadBookListAdapter(
    var imageLoader: ImageRequestManager,
    val context: Context,
    val books: List<ReadBook>,
    private val itemClick: (ReadBook) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ReadBookViewHolder
        val book = books[position]
        val coverUrl = LibrarySync.imageBaseUrl + book.coverurl
        // Any limitage containing "R" gets the adult-lock placeholder, and every other book gets
        // the no-image placeholder.
        val resource = if (book.limitage.contains("R"))
            R.drawable.img_adult_lock
        else R.drawable.img_no_image

        val isNightMode: Boolean
        // When system mode is on, only MODE_NIGHT_YES counts as night, so MODE_NIGHT_AUTO and
        // every other value resolve to day.
        if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val sysTheme = SystemServices.get(Context.UI_MODE_SERVICE) as UiModeManager
            val mode = sysTheme.nightMode
            when (mode) {
                UiModeManager.MODE_NIGHT_YES -> isNightMode = true
                else -> isNightMode = false
            }
        } else {
            val themeMode = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
            // A missing setting reads as -1 and falls back to LIGHT, while any index of 0 or more
            // is used directly as an ordinal into ThemeModeValues.
            val themeId: ThemeModeValues = if (themeMode >= 0) ThemeModeValues.values()[themeMode] else ThemeModeValues.LIGHT
            // Has no else branch, so ThemeModeValues holds exactly LIGHT and DARK, and adding a
            // value would require a new branch here.
            isNightMode = when (themeId) {
                ThemeModeValues.LIGHT -> false
                ThemeModeValues.DARK -> true
            }
        }

        if (isNightMode) {
            itemHolder.coverImage?.let { coverImage ->
                context.resources.getDimension(R.dimen.shadowview_default_elevation)
                coverImage.loadImage(imageLoader, coverUrl, resource, true)
            }
        } else {
            itemHolder.coverImage?.let { coverImage ->
                context.resources.getDimension(R.dimen.shadowview_default_elevation)
                coverImage.loadImage(imageLoader, coverUrl, resource, true)
            }
        }

        itemHolder.titleView?.text = book.title
        // A blank subtitle collapses its view with GONE, so the rows below it move up.
        if (!book.subtitle!!.isBlank()) {
            itemHolder.subtitleView?.visibility = View.VISIBLE
            itemHolder.subtitleView?.text = book.subtitle
        } else {
            itemHolder.subtitleView?.visibility = View.GONE
        }
        itemHolder.authorView?.text = book.writer
        itemHolder.publisherView?.text = book.publisher

        // Every branch sets all three format icons, because a recycled holder keeps the visibility
        // left by the previous book. "AUDIO" and "APUB" share the audio icon, and unknown types
        // show none.
        when (book.filetype) {
            "PDF" -> {
                itemHolder.pdfIcon?.visibility = View.VISIBLE
                itemHolder.audioIcon?.visibility = View.GONE
                itemHolder.comicIcon?.visibility = View.GONE
            }
            "AUDIO", "APUB" -> {
                itemHolder.pdfIcon?.visibility = View.GONE
                itemHolder.audioIcon?.visibility = View.VISIBLE
                itemHolder.comicIcon?.visibility = View.GONE
            }
            "COMIC" -> {
                itemHolder.pdfIcon?.visibility = View.GONE
                itemHolder.audioIcon?.visibility = View.GONE
                itemHolder.comicIcon?.visibility = View.VISIBLE
            }
            else -> {
                itemHolder.pdfIcon?.visibility = View.GONE
                itemHolder.audioIcon?.visibility = View.GONE
                itemHolder.comicIcon?.visibility = View.GONE
            }
        }

        // Uses the same "R" test as the placeholder choice, so the lock image and the adult icon
        // always appear together.
        if (book.limitage.contains("R")) {
            itemHolder.adultIcon?.visibility = View.VISIBLE

        } else {
            itemHolder.adultIcon?.visibility = View.GONE
        }

        itemHolder.itemView.setOnClickListener(ActionClickListener(itemHolder, book, 1))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.read_lounge_list_view_item,
            parent,
            false)
        // All rows use a single layout, and viewType is ignored.
        return ReadBookViewHolder(view, itemClick)
    }

    override fun getItemCount(): Int {
        return books.size
    }



    /**
     * The view must be non-null, or the constructor throws before any lookup runs.
     */
    class ReadBookViewHolder(
        view: View?,
        @JvmField val itemClick: (ReadBook) -> Unit
    ) : RecyclerView.ViewHolder(view!!) {

        /**
         * Each lookup returns null when the inflated layout has no view with that id, and the
         * adapter guards every use with a safe call.
         */
        val coverImage: GlideAsyncImageView? = itemView.findViewById(R.id.iv_cover)
        val audioIcon: ImageView? = itemView.findViewById(R.id.iv_audio)
        val pdfIcon: ImageView? = itemView.findViewById(R.id.iv_pdf)
        val comicIcon: ImageView? = itemView.findViewById(R.id.iv_comic)
        val adultIcon : ImageView? = itemView.findViewById(R.id.iv_audlt)

        val titleView: TextView? = itemView.findViewById(R.id.tv_title)
        val subtitleView: TextView? = itemView.findViewById(R.id.tv_subtitle)
        val authorView: TextView? = itemView.findViewById(R.id.tv_author)
        val publisherView: TextView? = itemView.findViewById(R.id.tv_publishDate)

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}

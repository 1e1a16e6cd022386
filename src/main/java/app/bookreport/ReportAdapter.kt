package app.bookreport

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.book.list.CoverLoadListener
import app.book.list.ReadBookClickListener
import app.book.list.SearchBookViewHolder
import app.book.list.SearchResultClickListener
import app.image.LibrarySync
import app.view.ImagePlaceholder
import com.bumptech.glide.Glide
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.ReadBook

/**
 * The cover rows of a horizontal book list. A read book's click opens what viewType names (3 the
 * report detail, 4 the report write screen); a book of the book-info screen's series (listType 1)
 * or popular (listType 2) list opens its book-info screen.
 */
class ReportAdapter(val owner: Any) : RecyclerView.Adapter<SearchBookViewHolder>() {
    @JvmField var viewType = 0
    @JvmField var listType = 0
    /** Whether the book of the book-info screen already has the user's report. */
    @JvmField val isReportWritten = MutableLiveData<Boolean>()
    private val items = ArrayList<Any>()

    fun setItems(list: List<*>) {
        items.clear()
        list.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SearchBookViewHolder =
        SearchBookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_list_grid_item, parent, false))

    override fun onBindViewHolder(holder: SearchBookViewHolder, position: Int) {
        val item = items[position]
        if (item is ReadBook) {
            holder.titleText?.text = item.title
            loadCover(holder, item.coverurl)
            holder.rootView.setOnClickListener(ReadBookClickListener(viewType, holder, item, 0))
        } else if (item is Book) {
            holder.titleText?.text = item.title
            loadCover(holder, item.coverurl)
            holder.rootView.setOnClickListener(SearchResultClickListener(listType, holder, item, 0))
        }
    }

    private fun loadCover(holder: SearchBookViewHolder, coverUrl: String?) {
        val cover = holder.coverImage ?: return
        Glide.with(cover.context).asBitmap().load(LibrarySync.imageBaseUrl + coverUrl)
            .listener(CoverLoadListener(holder, ImagePlaceholder(R.drawable.img_no_image)) as com.bumptech.glide.request.RequestListener<Bitmap>)
            .into(cover)
    }
}

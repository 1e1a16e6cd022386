/*
 * Feeds a RecyclerView with books, drawing every row as a list row, a grid tile or a search result
 * according to one view type shared by all rows. setData copies the incoming items into two lists:
 * allItems is the unfiltered source the filter reads, and books is the list actually shown,
 * counted, sorted and indexed by position. BookListFilter narrows allItems by comma-separated
 * category keywords and an optional file type, then its publishResults replaces books and re-sorts
 * it according to sortMode and reverseSort. Each bind rebuilds the row's click listeners from the
 * current selectMode, ties the selection icon to the book's isSelected stream, and subscribes the
 * row to download completions from DownloadManager.
 */
package app.book.list


import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.home.ClickHandler
import app.callback.CallbackDispatcher2
import app.callback.CallbackHandler
import app.callback.ReaderActionHandler
import app.callback.DownloadManager
import app.click.ImageRequestManager
import app.click.ResultListener
import app.extension.getItemString
import app.image.LibrarySync
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable
import app.readingtime.BookEntry
import app.util.ImageLoader
import app.util.ViewUtils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import app.viewer.ActionCallback
import com.evdator.aladin.BuildConfig
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.db.data.ReadBook
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

/**
 * Only viewRecycler can be reassigned after construction; showReadInfo both shows the
 * rental/progress area on rows and picks the comparator used by sortByReadDownload.
 */
class BookListAdapter(
    var viewRecycler: ImageRequestManager?,
    val viewModel: BookListAdapter.BookListViewModel?,
    val listener: ResultListener?,
    val showReadInfo: Boolean,
    val categories: List<Category>?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Chooses the ordering applied in publishResults: 1 is update date, 2 title, 3 writer, and any
     * other value the read/download order; with reverseSort set, 1 means descending series number
     * and every other value ascending series number.
     */
    @JvmField var sortMode: Int = 0
    /**
     * Read only while binding, so rows bound before a change keep their old listeners and icons
     * until rebound; it also stops onViewRecycled from clearing image requests.
     */
    @JvmField var selectMode:Boolean=false
    /**
     * When true, publishResults ignores the usual comparators and orders by series number instead.
     */
    @JvmField var reverseSort: Boolean = false
    /**
     * Unfiltered copy of the last setData call; BookListFilter reads from it and casts it to a
     * MyBook list, so setData must run before filtering.
     */
    val allItems = ArrayList<Any>()
    /**
     * One type for every row: 1 list layout, 0 or 2 grid layout, 5 search layout; any other value
     * makes onCreateViewHolder throw.
     */
    var viewType: Int = 1
    /**
     * Empty means no file type restriction; otherwise compared case-insensitively with each book's
     * filetype during filtering.
     */
    private var fileType: String = ""

    /**
     * The list the RecyclerView actually shows: getItemCount and onBindViewHolder positions both
     * refer to it, and publishResults swaps in a new list object rather than editing this one.
     */
    @JvmField var books = mutableListOf<MyBook> ()
    /**
     * Used only as the fallback in publishResults when the filter results carry a null list.
     */
    var originalBooks = mutableListOf<MyBook> ()
    /**
     * One live subscription per holder, so a recycled holder stops following its previous book's
     * selection before it follows the new book's.
     */
    private val selectSubscriptions = HashMap<RecyclerView.ViewHolder, Disposable>()

    /**
     * Counts series entries by their children: each book adds 1, and a childBook above 1 adds
     * childBook - 1 more; e.g. three books with childBook 1, 5 and 0 give 3 + 4 = 7.
     */
    fun countAllBooks(): Int {
        var count:Int=books.size
        for(book in books){
            if(book.childBook>1){
                count += book.childBook -1
            }
        }
        return count
    }

    /**
     * Only stored; the restriction takes effect the next time the filter runs.
     */
    fun setFileType(type:String){
        this.fileType=type
    }

    /**
     * Replaces both lists with the same items and sets the layout type without notifying the
     * RecyclerView, so the caller must notify or run the filter afterwards; the cast to a MyBook
     * list is unchecked and checks no element here.
     */
    fun setData(data:List<Any>, viewType:Int){
        allItems.clear()
        allItems.addAll(data)
        this.viewType = viewType
        this.books.clear()
        this.books.addAll(data as List<MyBook>)
    }

    /**
     * Pushes the flag into each shown book's isSelected stream, which the per-holder subscriptions
     * turn into icon state, then redraws all rows; books filtered out of the list are left as they
     * were.
     */
    fun selectAll(isSelected:Boolean){
        books.forEach {
           it.isSelected.onNext(isSelected)
        }
        notifyDataSetChanged()
    }

    /**タイトルでソート*/
    fun sortByTitle(){
        // Sorts the shown list in place; every title must be non-null because the comparator uses
        // !!.
        Collections.sort(this.books, TitleComparator)
        this.notifyDataSetChanged()
    }

    object TitleComparator : Comparator<MyBook> {
        override fun compare(o1: MyBook, o2: MyBook): Int {
            // Plain String.compareTo on trimmed text, so order is by character code and
            // case-sensitive: "Zebra" sorts before "apple".
            return o1.title!!.trim().compareTo(o2.title!!.trim())
        }
    }

    /**更新日時でソート*/
    fun sortByUpdateDate(){
        // Ascending by update date text; every book needs a non-null _updateDate.
        Collections.sort(this.books, UpdateDateComparator)
        this.notifyDataSetChanged()
    }

    object UpdateDateComparator : Comparator<MyBook> {
        override fun compare(o1: MyBook, o2: MyBook): Int {
            // The dates are compared as strings, so order follows time only while all values share
            // one fixed-width format such as "yyyy-MM-dd HH:mm:ss".
            return o1._updateDate!!.trim().compareTo(o2._updateDate!!.trim())
        }
    }

    /**最終ダウンロード日でソート*/
    fun sortByReadDownload(){
        // With read info shown, newest download first; otherwise newest update date first.
        Collections.sort(this.books, if(this.showReadInfo) DownloadComparator else UpdateDateDescComparator)
        this.notifyDataSetChanged()
    }

    object DownloadComparator : Comparator<MyBook> {
        override fun compare(o1: MyBook, o2: MyBook): Int {
            // Operands are swapped (o2 before o1) to give descending order; download is compared
            // as its string form, and every book must carry a readBook.
            return o2.readBook!!.download.toString().trim().compareTo(o1.readBook!!.download.toString().trim())
        }
    }

    object UpdateDateDescComparator : Comparator<MyBook> {
        override fun compare(o1: MyBook, o2: MyBook): Int {
            // Same key as UpdateDateComparator with swapped operands, so newest update date comes
            // first.
            return o2._updateDate!!.trim().compareTo(o1._updateDate!!.trim())
        }
    }

    /**著者順でソート*/
    fun sortByWriter(){
        Collections.sort(this.books, WriterComparator)
        this.notifyDataSetChanged()
    }

    object WriterComparator : Comparator<MyBook> {
        override fun compare(o1: MyBook, o2: MyBook): Int {
            // Ascending by trimmed writer text; a null writer is not allowed.
            return o1.writer!!.trim().compareTo(o2.writer!!.trim())
        }
    }

    /**巻数順でソート */
    object SeriesNoComparator : Comparator<MyBook> {
        /**
         * Ascending by seriesno's own compareTo; publishResults uses it when reverseSort is set
         * and sortMode is not 1.
         */
        override fun compare(o1: MyBook, o2: MyBook): Int {
            return o1.seriesno!!.compareTo(o2.seriesno!!)
        }
    }

    object SeriesNoDescComparator : Comparator<MyBook> {
        override fun compare(o1: MyBook, o2: MyBook): Int {
            // Swapped operands for descending series number, used when reverseSort is set and
            // sortMode is 1.
            return o2.seriesno!!.compareTo(o1.seriesno!!)
        }
    }

    /**
     * A new filter object on every call, so no filtering state carries between searches.
     */
    override fun getFilter(): Filter {
        // 検索(フィルタ）を制御するクラスを返す
        return BookListFilter()
    }

    /**
     * Size of the filtered, sorted list, not of allItems.
     */
    override fun getItemCount() =books.size

    override fun getItemId(position: Int) = super.getItemId(position)

    /**
     * Every position reports the same type, so the type last given to setData decides the layout
     * of all rows.
     */
    override fun getItemViewType(position: Int): Int {
        return this.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 2 share the grid layout; only type 5 creates a holder without viewRecycler.
        val holder = when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.read_book_list_item, parent, false)
                BookListItemViewHolder(view ,this.viewRecycler)
            }
            2, 0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.read_book_grid_item, parent, false)
                BookViewHolder(view ,this.viewRecycler)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_list_view_item, parent, false)
                SearchListItemViewHolder(view)
            }
            // 未対応のビュータイプ
            else -> throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        //通常表示時だけ
        super.onViewRecycled(holder)

       // Outside select mode viewRecycler must be non-null here, because of the !!.
       if(!selectMode) {
           viewRecycler!!.clear(holder.itemView)
       }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Without a viewModel nothing is bound, and the holder keeps whatever it showed before.
        this.viewModel ?: return
          when (holder) {
            is BookListItemViewHolder -> {
                val databaseBook: MyBook = this.books[position]
                val manager = this.listener
                val isSelectMode = this.selectMode
                val isShowReadInfo = this.showReadInfo
                val categoryList = this.categories
                holder.bookCode = databaseBook.bookcode.toString()
                // The hidden area is set to INVISIBLE, so it keeps its space in the layout.
                holder.secretArea?.visibility = View.INVISIBLE

                val coverImageUrl = LibrarySync.imageBaseUrl + databaseBook.coverurl

                // Books with limitage "R" get a locked placeholder instead of the generic no-image
                // picture.
                val placeHolderId = if (databaseBook.limitage.equals("R")) R.drawable.img_adult_lock else R.drawable.img_no_image
                val typedRequestManager = ImageLoader.with(holder.rootView)

                // The unchecked cast to a Drawable builder lets the cross-fade transition be
                // attached below.
                val binder = typedRequestManager.load(coverImageUrl) as RequestBuilder<Drawable>

                binder.placeholder(placeHolderId)
                // No disk caching for covers, and a 500 ms cross-fade when the image arrives.
                binder.diskCacheStrategy(DiskCacheStrategy.NONE)
                binder.transition(DrawableTransitionOptions.withCrossFade(500))
                binder.into(holder.coverImage)

                holder.titleText.text = databaseBook.title

                val subtitle = databaseBook.subtitle
                // Only layouts that have a subtitle view touch it; there subtitle must be
                // non-null, and an empty one collapses the view with GONE.
                if (holder.subtitleText != null) {

                    if (subtitle!!.isNotEmpty()) {
                        holder.subtitleText.visibility = View.VISIBLE
                        holder.subtitleText.text = databaseBook.subtitle

                    } else {
                        holder.subtitleText.visibility = View.GONE
                    }
                }

                val writer = databaseBook.writer
                if (holder.authorText != null) {
                    if (writer!!.isNotEmpty()) {
                        holder.authorText.visibility = View.VISIBLE
                        holder.authorText.text = databaseBook.writer
                    } else {
                        holder.authorText.visibility = View.GONE

                    }
                }
                if (holder.fileSizeText != null) {
                    holder.fileSizeText.visibility = View.VISIBLE
                    // A missing size is shown as zero, formatted by the platform into a localized
                    // unit string.
                    val fileSize = databaseBook.filesize
                        ?: 0
                    val formatFileSize = Formatter.formatFileSize(holder.rootView.context, fileSize.toLong())
                    holder.fileSizeText.text = formatFileSize
                }
                if (isShowReadInfo) {
                    holder.infoArea.visibility = View.VISIBLE

                    val readBook = databaseBook.readBook
                    if (readBook != null) {

                        // A missing rent end date becomes an empty string, which fails to parse
                        // and falls into the expired text below.
                        val rentenddate = readBook.rentenddate ?: ""
                        var daysNum: Long? = null
                        val now = Date()

                        val endDate = try {
                            // Parse errors are swallowed so a malformed date also counts as
                            // expired instead of crashing the bind.
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(rentenddate)
                        } catch (e: Exception) {
                            null
                        }
                        if (endDate != null) {
                            val dateDiff = endDate.time - now.time
                            // Millisecond difference divided by one day, truncating toward zero:
                            // 36 hours left gives 1, 20 hours left gives 0, and a date up to a day
                            // past also gives 0, so only a full day past yields a negative count.
                            daysNum = dateDiff / (1000 * 60 * 60 * 24)
                        }
                        if (daysNum == null || daysNum < 0) {
                            holder.endDateText.text = holder.getItemString(R.string.date_over)
                        } else {
                            holder.endDateText.text = String.format(holder.getItemString(R.string.end_date_label), daysNum)
                            // The day count's own digits are passed as the keyword so the styling
                            // applies to them inside the formatted label.
                            ViewUtils.setKeywordStyle(holder.endDateText, daysNum.toString(), 1)
                        }
                        holder.percentText.text = String.format(holder.getItemString(R.string.last_read_percent), readBook.lastreadpercent)
                    }
                } else {
                    holder.infoArea.visibility = View.GONE
                }
                // Picks the first entry in categoryList order, not in the book's own order, whose
                // code occurs as a substring of the book's category text; e.g. list [A1, B2] and
                // book text "B2,A1" pick A1.
                var firstCategory: Category? = null
                if (categoryList != null) {
                    for (item in categoryList) {
                        val category = databaseBook.category
                        if (category != null) {
                            if (category.contains(item.code)) {
                                firstCategory = item
                                break
                            }
                        }

                    }
                }
                if (firstCategory != null) {
                    // Codes containing "UCTA" show the bare name; all others are prefixed with
                    // "eBook > ".
                    val genre = if (firstCategory.code.contains("UCTA")) firstCategory.name
                    else "eBook > " + firstCategory.name
                    holder.publisherText.text = genre
                    holder.publisherText.visibility = View.VISIBLE

                } else {
                    holder.publisherText.visibility = View.GONE

                }

                // The adult icon shows only when limitage is exactly "R".
                if (!databaseBook.limitage.isNullOrBlank() && databaseBook.limitage.equals("R")) {
                    holder.adultIcon.visibility = View.VISIBLE
                } else {
                    holder.adultIcon.visibility = View.GONE

                }

                // For the four known file types exactly one icon is visible; blank hides all four,
                // and any other value matches no branch and leaves the icons as they were.
                if (databaseBook.filetype.isNullOrBlank()) {
                    holder.epubIcon?.visibility = View.GONE
                    holder.audioIcon?.visibility = View.GONE
                    holder.pdfIcon?.visibility = View.GONE
                    holder.comicIcon?.visibility = View.GONE
                } else {

                    when (databaseBook.filetype) {
                        "EPUB" -> {
                            holder.epubIcon?.visibility = View.VISIBLE
                            holder.audioIcon?.visibility = View.GONE
                            holder.pdfIcon?.visibility = View.GONE
                            holder.comicIcon?.visibility = View.GONE

                        }

                        "PDF" -> {
                            holder.pdfIcon?.visibility = View.VISIBLE
                            holder.epubIcon?.visibility = View.GONE
                            holder.audioIcon?.visibility = View.GONE
                            holder.comicIcon?.visibility = View.GONE

                        }

                        "AUDIO" -> {
                            holder.audioIcon?.visibility = View.VISIBLE
                            holder.epubIcon?.visibility = View.GONE
                            holder.pdfIcon?.visibility = View.GONE
                            holder.comicIcon?.visibility = View.GONE

                        }
                        "COMIC" -> {
                            holder.comicIcon?.visibility = View.VISIBLE
                            holder.epubIcon?.visibility = View.GONE
                            holder.audioIcon?.visibility = View.GONE
                            holder.pdfIcon?.visibility = View.GONE

                        }
                    }

                }

                holder.moreViewIcon?.visibility = View.GONE


                // Download completions are handled on the main thread, passed through
                // CallbackHandler(holder, 8) and then ActionCallback; the disposable goes to
                // DownloadManager.disposables rather than selectSubscriptions, so this adapter
                // never disposes it.
                DownloadManager.completionSubject.observeOn(AndroidSchedulers.mainThread()).filter(CallbackHandler(holder, 8)).subscribe(
                        ActionCallback(holder, databaseBook, 5)
                    ).addTo(DownloadManager.disposables)

                if (!databaseBook.isSeriseMeta) {
                    holder.seriesCountArea.visibility = View.GONE
                } else {
                    holder.seriesCountArea.visibility = View.VISIBLE
                    // Series entries show their child count, capped for width: 999 shows "999",
                    // 1000 shows "999+".
                    holder.seriesCountText.text = if (databaseBook.childBook > 999) "999+" else databaseBook.childBook.toString()
                }
                // Series entries keep the selection icon's space but hide it.
                val secretAreaVisibility = if (databaseBook.isSeriseMeta) View.INVISIBLE else View.VISIBLE

                holder.selectIcon.visibility = secretAreaVisibility

                // 未ダウンロードの本だけダウンロードアイコンを表示する
                val readBook = databaseBook.readBook
                // The download icon needs a readBook whose savepath is blank; a book without
                // readBook hides it as well.
                val readVisibility = if (readBook == null) View.GONE
                else if (readBook.savepath.isNullOrBlank()) View.VISIBLE
                else View.GONE
                holder.downloadTypeIcon.visibility = readVisibility
                // Select mode overrides both icons after they are computed, so this block must
                // stay after them.
                if (isSelectMode) {
                    holder.downloadTypeIcon.visibility = View.GONE
                    holder.selectIcon.visibility = View.INVISIBLE
                }

                // Listeners capture selectMode at bind time, so toggling selectMode needs a rebind
                // before clicks follow it.
                holder.downloadTypeIcon.setOnClickListener(
                    BookOpenClickListener(
                        isSelectMode,
                        holder,
                        databaseBook,
                        manager
                    )
                )
                if (holder.seriesCountArea != null) {
                    holder.seriesCountArea.setOnClickListener(
                        BookEditClickListener(
                            holder,
                            databaseBook,
                            isSelectMode
                        )
                    )
                }
                holder.rootView.setOnClickListener(
                    ReadButtonClickListener(
                        isSelectMode,
                        databaseBook,
                        holder,
                        manager
                    )
                )
                // The previous book's subscription is disposed first so its selection changes no
                // longer reach this holder.
                selectSubscriptions.remove(holder)?.dispose()
                selectSubscriptions[holder] = databaseBook.isSelected.subscribe { holder.selectIcon.isSelected = it }
                holder.editArea.visibility = if (isSelectMode) View.VISIBLE else View.GONE

                // The edit area is clickable only when select mode made it visible.
                holder.editArea?.setOnClickListener(
                    DownloadButtonClickListener(
                        holder,
                        databaseBook,
                        isSelectMode,
                        manager
                    )
                )
                holder.selectIcon.setOnClickListener(
                    ClickHandler(
                        manager,
                        databaseBook,
                        1
                    )
                )

                // Long press is handled by the listener through the same manager as the clicks.
                holder.rootView.setOnLongClickListener(BookLongClickListener(databaseBook, manager))


            }
            is BookViewHolder -> {
                // Grid branch: same data as the list branch, but with a more-button, a hidden sort
                // number and a download filter on bookcode.
                val databaseBook: MyBook = this.books[position]
                val manager = this.listener
                val isSelectMode = this.selectMode
                val isShowReadInfo = this.showReadInfo


                if (isShowReadInfo) {
                    holder.infoArea.visibility = View.VISIBLE
                    val readBook = databaseBook.readBook
                    if (readBook != null) {

                        val rentenddate = readBook.rentenddate ?: ""
                        var daysNum: Long? = null
                        val now = Date()

                        val endDate = try {
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(rentenddate)
                        } catch (e: Exception) {
                            null
                        }
                        if (endDate != null) {
                            val dateDiff = endDate.time - now.time
                            daysNum = dateDiff / (1000 * 60 * 60 * 24)
                        }
                        if (daysNum == null || daysNum < 0) {
                            holder.endDateText.text = holder.getItemString(R.string.date_over)
                        } else {
                            holder.endDateText.text = String.format(holder.getItemString(R.string.end_date_label), daysNum)
                            ViewUtils.setKeywordStyle(holder.endDateText, daysNum.toString(), 1)
                        }
                        holder.percentText.text = String.format(holder.getItemString(R.string.last_read_percent), readBook.lastreadpercent)
                    }
                } else {
                    holder.infoArea.visibility = View.GONE
                }
                holder.secretArea.visibility = View.INVISIBLE
                holder.titleText.text = databaseBook.title

                val coverImageUrl = LibrarySync.imageBaseUrl + databaseBook.coverurl
                val placeHolderId = if (databaseBook.limitage.equals("R")) R.drawable.img_adult_lock else R.drawable.img_no_image
                val typedRequestManager = ImageLoader.with(holder.root)

                val binder = typedRequestManager.load(coverImageUrl) as RequestBuilder<Drawable>
                binder.placeholder(placeHolderId)
                binder.diskCacheStrategy(DiskCacheStrategy.NONE)
                binder.transition(DrawableTransitionOptions.withCrossFade(500))
                binder.into(holder.cover)

                if (!databaseBook.limitage.isNullOrBlank() && databaseBook.limitage.equals("R")) {
                    holder.adultIcon.visibility = View.VISIBLE
                } else {
                    holder.adultIcon.visibility = View.GONE

                }

                if (databaseBook.filetype.isNullOrBlank()) {
                    holder.pdfIcon?.visibility = View.GONE
                    holder.audioIcon?.visibility = View.GONE
                    holder.epubIcon?.visibility = View.GONE
                    holder.comicIcon?.visibility = View.GONE
                } else {

                    when (databaseBook.filetype) {
                        "EPUB" -> {
                            holder.epubIcon?.visibility = View.VISIBLE
                            holder.audioIcon?.visibility = View.GONE
                            holder.pdfIcon?.visibility = View.GONE
                            holder.comicIcon?.visibility = View.GONE

                        }

                        "PDF" -> {
                            holder.pdfIcon?.visibility = View.VISIBLE
                            holder.epubIcon?.visibility = View.GONE
                            holder.audioIcon?.visibility = View.GONE
                            holder.comicIcon?.visibility = View.GONE

                        }

                        "AUDIO" -> {
                            holder.audioIcon?.visibility = View.VISIBLE
                            holder.epubIcon?.visibility = View.GONE
                            holder.pdfIcon?.visibility = View.GONE
                            holder.comicIcon?.visibility = View.GONE

                        }
                        "COMIC" -> {
                            holder.comicIcon?.visibility = View.VISIBLE
                            holder.epubIcon?.visibility = View.GONE
                            holder.audioIcon?.visibility = View.GONE
                            holder.pdfIcon?.visibility = View.GONE

                        }

                    }

                }

                holder.sortNumText?.visibility = View.GONE


                // Only completion events whose primaryKey equals this book's bookcode reach
                // ReaderActionHandler.
                DownloadManager.completionSubject.observeOn(AndroidSchedulers.mainThread()).filter { it.primaryKey == databaseBook.bookcode }.subscribe(
                        ReaderActionHandler(
                            holder,
                            databaseBook,
                            5
                        )
                    ).addTo(DownloadManager.disposables)

                if (!databaseBook.isSeriseMeta) {
                    holder.seriesCountArea.visibility = View.GONE
                } else {
                    holder.seriesCountArea.visibility = View.VISIBLE
                    holder.seriesCountText.text = if (databaseBook.childBook > 999) "999+" else databaseBook.childBook.toString()

                }
                val secretAreaVisibility = if (databaseBook.isSeriseMeta) View.INVISIBLE else View.VISIBLE

                holder.selectIcon.visibility = secretAreaVisibility

                // 未ダウンロードの本だけダウンロードアイコンを表示する
                val readBook = databaseBook.readBook
                val readVisibility = if (readBook == null) View.GONE
                else if (readBook.savepath.isNullOrBlank()) View.VISIBLE
                else View.GONE
                holder.downloadTypeIcon.visibility = readVisibility
                // The more-button is shown by default and hidden again below in select mode, so
                // the default must come first.
                holder.moreViewButton.visibility = View.VISIBLE
                if (isSelectMode) {
                    holder.downloadTypeIcon.visibility = View.GONE
                    holder.selectIcon.visibility = View.INVISIBLE
                    holder.moreViewButton.visibility=View.GONE
                }

                holder.downloadTypeIcon.setOnClickListener(
                    DownloadButtonClickListener(
                        isSelectMode,
                        databaseBook,
                        manager,
                        holder
                    )
                )
                if (holder.seriesCountArea != null) {
                    holder.seriesCountArea.setOnClickListener(
                        OpenBookEditClickListener(
                            holder,
                            databaseBook,
                            isSelectMode
                        )
                    )
                }
                holder.root.setOnClickListener(
                    ReadButtonClickListener(
                        isSelectMode,
                        databaseBook,
                        manager,
                        holder
                    )
                )
                // Same swap as in the list branch: drop the old book's selection stream before
                // following this book's.
                selectSubscriptions.remove(holder)?.dispose()
                selectSubscriptions[holder] = databaseBook.isSelected.subscribe(
                    CallbackDispatcher2(holder, 7)
                )
                holder.editArea.visibility = if (isSelectMode) View.VISIBLE else View.GONE
                holder.editArea?.setOnClickListener(
                    SelectToggleClickListener(
                        holder,
                        databaseBook,
                        isSelectMode,
                        manager
                    )
                )
                holder.moreViewButton.setOnClickListener(BookClickListener(databaseBook, manager, 0))
                holder.root.setOnLongClickListener(SeriesLongClickListener(databaseBook, manager))

            }

            is SearchListItemViewHolder -> {

                // Search rows read the element as a ReadBook; when isValid is false the row is not
                // bound at all.
                val readBook = this.books[position] as ReadBook
                val viewModel = this.viewModel
                val manager = this.listener
                if (readBook.isValid) {
                    WeakReference(viewModel)
                    // Removes any color filter left on the cover by an earlier bind of this
                    // holder.
                    holder.cover.colorFilter=null

                    // A root tag equal to the Integer 2 loads the full cover; any other tag,
                    // including a string "2", loads the thumbnail.
                    val coverUrl = if(holder.root.tag == 2){
                        readBook.coverurl
                    } else{
                        readBook.thumburl
                    }
                    Uri.parse(LibrarySync.imageBaseUrl + coverUrl)
                    // Any pending request on the root view is cleared before the new cover load;
                    // no disk cache option is set here, so the loader's default applies.
                    ImageLoader.with(holder.root.context).clear(holder.root)

                    val loader = ImageLoader.with(holder.root.context).load(LibrarySync.imageBaseUrl + coverUrl)
                    loader.placeholder(R.drawable.img_no_image)
                    loader.into(holder.cover)
                    holder.title.text = readBook.title
                    SpannableStringBuilder(holder.title.text.toString())

                    holder.author.text = readBook.writer
                    holder.publishDate.text = readBook.publisher

                    holder.root.setOnClickListener(BookActionClickListener(readBook, manager))

                    holder.root.setOnLongClickListener(SearchListItemLongClickListener(manager, readBook))

                }
            }

        }


    }

    /**
     * performFiltering runs on a worker thread under android.widget.Filter and reads allItems and
     * fileType; publishResults then applies the list on the main thread.
     */
    inner class BookListFilter : Filter() {
        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Blank input means no keywords; otherwise the text is trimmed once and split on
            // commas without trimming each part, so "a, b" yields "a" and " b" with its leading
            // space.
            val keywords =
                if (constraint.isBlank()) listOf()
                else constraint.trim().toString().split(",")

            var filteredList: ArrayList<MyBook> = ArrayList()
            if (keywords.isEmpty()) {
                if(this@BookListAdapter.fileType.isBlank()){
                    // With no keywords and no file type the result is allItems itself, not a copy,
                    // so sorting in publishResults also reorders allItems.
                    filteredList = this@BookListAdapter.allItems as ArrayList<MyBook>
                }else{
                    for (item in this@BookListAdapter.allItems as MutableList<MyBook>) {
                        // File types match case-insensitively using the default locale on both
                        // sides.
                        if (!item.filetype.isNullOrBlank() && item.filetype!!.lowercase(Locale.getDefault()) == this@BookListAdapter.fileType.lowercase(Locale.getDefault())) {
                            filteredList.add(item)
                        }
                    }
                }

            } else {
                // Keyword mode: a book must first match fileType when one is set, then its
                // lowercased category must contain at least one keyword; books without a category
                // are dropped.
                for (item in this@BookListAdapter.allItems as MutableList<MyBook>) {
                    if(this@BookListAdapter.fileType.isBlank()){
                        val category = if(item.category != null) item.category!!.lowercase(Locale.getDefault()) else null
                        if (category == null || !containsKeyword(category, keywords)) {
                            continue
                        }
                    }else{
                        if (item.filetype.isNullOrBlank() || item.filetype!!.lowercase(Locale.getDefault()) != this@BookListAdapter.fileType.lowercase(Locale.getDefault())) {
                            continue
                        }
                        val category = if(item.category != null) item.category!!.lowercase(Locale.getDefault()) else null
                        if (category == null || !containsKeyword(category, keywords)) {
                            continue
                        }
                    }

                    filteredList.add(item)
                }
            }

            // The shown list is replaced only in publishResults, which runs on the main thread.
            // 結果を返す
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        /**
         * Returns true at the first keyword found as a substring; only the keyword is lowercased
         * here, the caller lowercases the book text; e.g. "comic,novel" against "light novel"
         * matches on "novel".
         */
        fun containsKeyword(bookText: String, keywords: List<String>): Boolean {
            keywords.forEach {
                if (bookText.contains(it.lowercase(Locale.getDefault()))) return true
            }
            return false
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // In the eink flavor the results are applied but not re-sorted here, and no change is
            // notified.
            if (BuildConfig.FLAVOR == "eink") {
                // eink版では並べ替えない
                this@BookListAdapter.books = results.values as ArrayList<MyBook>
                return
            }

            // A null result list falls back to originalBooks.
            this@BookListAdapter.books = results.values as ArrayList<MyBook>? ?: this@BookListAdapter.originalBooks

            // reverseSort wins over the normal comparators; sortMode only picks the direction: 1
            // is descending series number, anything else ascending.
            if(this@BookListAdapter.reverseSort){
                if (this@BookListAdapter.sortMode == 1) {
                    Collections.sort(this@BookListAdapter.books, SeriesNoDescComparator)
                    this@BookListAdapter.notifyDataSetChanged()
                }else{
                    Collections.sort(this@BookListAdapter.books, SeriesNoComparator)
                    this@BookListAdapter.notifyDataSetChanged()
                }

            }else {
                // Each sort method notifies the RecyclerView itself, so every branch simply
                // returns afterwards.
                when (this@BookListAdapter.sortMode) {
                    1 -> {
                        this@BookListAdapter.sortByUpdateDate()
                        return
                    }
                    2 -> {
                        this@BookListAdapter.sortByTitle()
                        return
                    }
                    3 -> {
                        this@BookListAdapter.sortByWriter()
                        return
                    }
                    else -> {
                        this@BookListAdapter.sortByReadDownload()
                        return
                    }
                }
            }
        }


    }
    /**
     * Has no members; the adapter only checks that a viewModel is present before binding.
     */
    interface BookListViewModel
}

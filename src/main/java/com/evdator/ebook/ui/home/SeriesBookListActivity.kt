/*
 * Shows the books of one series as a thumbnail grid, taking the list from the DataCache
 * singleton's recentBooks. onCreate binds the layout, wires the icon, header and scroll listeners,
 * then calls setupGrid, which runs again on every configuration change. The adapter, mSeriesList
 * and DataCache.recentBooks hold one list object, so filtering and sorting in setupGrid change the
 * cached list. onDestroy empties that list and releases it.
 */
package com.evdator.ebook.ui.home

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.bookshelf.cell.BookCellAdapter
import app.click.DataCache
import app.click.FlInkClickListener
import app.click.ImageRequestManager
import app.click.ResultListener
import app.click.UiAction
import app.click2.ViewClickDispatcher
import app.databinding.ScrollListBinding
import app.home.bookinfo.GridSpacingDecoration
import app.home.bookinfo.HomeViewModel
import app.image.LibrarySync
import app.viewer.CaseDispatcher

import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.ui.EvdatorActivity
import com.bumptech.glide.Glide

import kotlin.collections.sortWith

/**
 * 같은 시리즈 도서 리스트 화면
 */
class SeriesBookListActivity : EvdatorActivity(), ResultListener {
    lateinit var binding: ScrollListBinding
    private var viewModel: HomeViewModel? = null

    private lateinit var pAdapter: BookCellAdapter
    private var mSeriesList: ArrayList<Book>? = ArrayList()
    private lateinit var allListManager: DataCache
    private var imageBaseUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_series
        )
        viewModel = ViewModelProvider(this)
            .get(
                HomeViewModel::class.java
            )
        allListManager = DataCache.getInstance()
        imageBaseUrl = LibrarySync.imageBaseUrl
        val bookCode = intent.getStringExtra("bookcode")
        // No copy is made, so later removals and sorting act on the cached list itself.
        mSeriesList = allListManager.recentBooks
        val requestManager =
            Glide.with(this) as ImageRequestManager

        pAdapter = BookCellAdapter(requestManager, this)
        (binding.includedItem.icon).setOnClickListener(
            ViewClickDispatcher(
                this,
                2
            )
        )
        (binding.includedItem.titleText).setText("이 책의 시리즈 ")
        (binding.emptyText).setText(mSeriesList!!.size.toString())

        binding.headerImage.setOnClickListener(FlInkClickListener(this, 3))
        binding.scrollView.setOnScrollChangeListener(
            CaseDispatcher(
                this,
                5
            )
        )
        setupGrid(2)
    }

    private fun setupGrid(mode: Int) {
        mSeriesList?.let { books ->
            if (binding.itemList.itemDecorationCount != 0) {
                binding.itemList.removeItemDecorationAt(0)
            }
            val margin: Int
            val spacing: Int

            if (books.size > 0) {
                // 16 dp converted to pixels is used as left padding only; at density 2.0 this
                // gives 32 px.
                margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Evdator.getInstance().getResources().displayMetrics
                )
                    .toInt()
                // Thumbnail width in pixels, handed to GridAutofitLayoutManager.
                spacing =
                    binding.itemList.context.resources.getDimension(R.dimen.thumb_width)
                        .toInt()
                binding.itemList.setPadding(margin, 0, 0, 0)
                binding.itemList.layoutManager =
                    GridAutofitLayoutManager(binding.itemList.context, spacing)
                (binding.itemList.layoutManager as GridAutofitLayoutManager)
                    .setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                        // Every cell takes one column, so each book fills exactly one grid slot.
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    })
                // The listener removes itself on its first call, so the spacing decoration is
                // added once, after layout, when spanCount can be read from the laid-out list.
                binding.itemList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.itemList.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // Skips adding if a decoration already exists, keeping at most one.
                        if (binding.itemList.itemDecorationCount == 0) {
                            val dp =
                                binding.itemList.context.resources.getDimension(R.dimen.thumb_width)
                            val space = binding.itemList.layoutManager as GridAutofitLayoutManager
                            binding.itemList.addItemDecoration(
                                GridSpacingDecoration(
                                    space.spanCount,
                                    dp,
                                    false
                                )
                            )
                        }
                    }
                })
                pAdapter.mode = mode
                // 999 enables the exclude-and-sort step below. The adapter is attached only in
                // this branch, so an empty list leaves the RecyclerView showing nothing.
                pAdapter.filter = 999
                binding.itemList.setAdapter(pAdapter)
            }
            // The casts keep the same object, so items, files, mSeriesList and
            // DataCache.recentBooks stay one list.
            val items = books as MutableList<Any>
            pAdapter.items = items
            pAdapter.mode = 2
            pAdapter.files = items as ArrayList<Book>
            if (pAdapter.filter == 999) {
                // 지정된 도서를 목록에서 제외한 뒤 정렬
                pAdapter.files.removeAll { book -> book.bookcode == pAdapter.excludedBookcode }
                pAdapter.files.sortWith(BookCellAdapter.BookComparator)
                pAdapter.notifyDataSetChanged()
            }
            pAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Clearing before dropping the reference also empties the adapter's items, because they
        // are the same object.
        allListManager.recentBooks.clear()
        allListManager.recentBooks = null
        super.onDestroy()
    }

    /**
     * Left empty, so any UiAction delivered here has no effect.
     */
    override fun onResult(clicked: UiAction) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebuilds the grid for the new configuration: the old decoration is removed first, and a
        // new one is added after the next layout.
        setupGrid(2)
    }
}

/*
 * Shows a category's books in a pull-to-refresh list that switches between linear and grid layouts
 * as the view model's selectedCount changes. Scrolling feeds an accumulated offset and a load-more
 * check into the view model, whose books and loading values decide whether the list or the loading
 * view is visible.
 */
package app.home

import android.app.Activity
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.cell.BookListAdapter
import app.click.UiAction
import app.click.ViewClickListener
import app.data.AppPreferences
import b4.RefreshHeaderView
import app.util.ImageLoader

class CategoryListFragment : BaseHomeFragment() {

    companion object {

        const val DEFAULT_VALUE2 = 0

    }

    override fun setupViews() {
        super.setupViews()
        binding?.categoryList?.setListener(categoryViewModel)
        binding?.categoryList?.setOpen(false)
        binding?.refreshLayout?.setCustomHeadview(RefreshHeaderView(requireContext()))
        binding?.refreshLayout?.setOnRefreshListener { categoryViewModel.loadBooks(true) }
        binding?.emptyImage?.setOnClickListener(ViewClickListener(this, 4))
        binding?.itemList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(r: RecyclerView, dx: Int, dy: Int) {
                // lastPage holds the summed vertical scroll in pixels, not a page count, and
                // loadingState turns true once it reaches 100. For example, three 40px scrolls
                // give 120.
                categoryViewModel.lastPage += dy
                categoryViewModel.loadingState.postValue(categoryViewModel.lastPage >= 100)
                if(adapterType == 2) return
                val layoutManager = r.layoutManager as LinearLayoutManager
                // Besides reaching the end, the item count must leave remainder 1 when divided by
                // 20: 21 or 41 items request the next page, while 33 do not, so a short last page
                // stops further requests.
                val size = layoutManager.itemCount
                // load more once the end of the list is reached
                if (layoutManager.findLastVisibleItemPosition() >= size - 1 && size % 20 == 1) {
                    categoryViewModel.loadBooks(false)
                }
            }
        })
    }

    override fun createAdapter(): BookListAdapter {
        return BookListAdapter(adapterType, ImageLoader.with(this), listener, {
            // A pending reset is consumed here, so the list jumps to the top only once per reset.
            if (categoryViewModel.reset) {
                categoryViewModel.reset = false
                scrollToTop(false)
            }
            if (binding?.refreshLayout?.visibility == View.VISIBLE) {
                binding?.refreshLayout?.setRefreshing(false)
            }
        }, {
            // Publishes the chosen mode and persists it under a key derived from the category
            // type.
            categoryViewModel.categorySource.listMode.postValue(it)
            AppPreferences.putInt2(categoryViewModel.categorySource.categoryType.toListModeKey(), it)
        })
    }

    override fun observeData() {
        // The list is copied before submission, so the adapter receives a new list instance on
        // every emission.
        categoryViewModel.books.observe(viewLifecycleOwner) { bookList ->
            adapter.submitList(bookList.toList())
            // The loading view and the list are shown opposite to each other: a list holding
            // only the total-count entry shows the loading view.
            binding?.loadingInclude?.root?.visibility = if (categoryViewModel.isWithinLimit(bookList)) View.VISIBLE else View.GONE
            binding?.refreshLayout?.visibility = if (!categoryViewModel.isWithinLimit(bookList)) View.VISIBLE else View.GONE
        }
        categoryViewModel.selectedCount.observe(viewLifecycleOwner) {
            it?.let {
                updateLayoutManager(it)
            }
        }
        // Writes the same loading view as the books observer, so whichever fires last decides its
        // visibility.
        categoryViewModel.loading.observe(viewLifecycleOwner) {
            binding?.loadingInclude?.root?.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun refreshData() {
        categoryViewModel.loadBooks(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the layout so the grid's span count is recomputed for the new screen width.
        categoryViewModel.selectedCount.value?.let {
            updateLayoutManager(it)
        }
    }

    fun scrollToTop(smoothScroll: Boolean) {
        // Only the instant jump resets the scroll offset and loadingState; a smooth scroll leaves
        // them to the scroll listener.
        if (smoothScroll) {
            binding?.itemList?.smoothScrollToPosition(0)
        } else {
            binding?.itemList?.scrollToPosition(0)
            categoryViewModel.lastPage = 0
            categoryViewModel.loadingState.postValue(false)
        }
    }

    fun updateLayoutManager(it: Int) {
        // Saves the scroll position before the layout manager is replaced and restores it
        // afterwards. Values other than 1 and 2 keep the existing manager but still pass through
        // save and restore.
        categoryViewModel.savedState = binding?.itemList?.layoutManager?.onSaveInstanceState()
        adapter.layoutType = it
        when (it) {
            1 -> {
                binding?.itemList?.layoutManager = LinearLayoutManager(requireContext())
            }
            2 -> {
                val activity: Activity = requireActivity()
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                val density = metrics.density
                // wider cells when the smallest screen side is at least 600dp
                val perDp = if (Math.min(metrics.widthPixels / density, metrics.heightPixels / density) >= 600f) 180f else 130f
                val outMetrics = requireContext().resources.displayMetrics
                // The span count is the screen width in dp divided by the cell width, rounded. For
                // example, 1080px at density 2.625 is about 411dp; the smallest side is under 600,
                // so the cell width is 130, and 411/130 + 0.5 is about 3.66, which gives 3
                // columns.
                val layoutSpanCount = (outMetrics.widthPixels / outMetrics.density / perDp + 0.5).toInt()
                binding?.itemList?.layoutManager = GridLayoutManager(requireContext(), layoutSpanCount).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The first item spans the whole row; every other item takes one
                            // column.
                            return if (position == 0L.toInt()) {
                                layoutSpanCount
                            } else {
                                1
                            }
                        }
                    }
                }
            }
        }

        categoryViewModel.savedState?.let {
            binding?.itemList?.layoutManager?.onRestoreInstanceState(it)
        }
    }
}

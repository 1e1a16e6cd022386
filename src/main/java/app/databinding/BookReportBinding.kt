/*
 * Keeps a book-report list screen in step with a ReportViewModel. Each observed LiveData, the two
 * setters and a full invalidation set bits in mDirtyFlags. executeBindings then takes and clears
 * those bits, reads only the LiveData whose bits are set, and pushes the results into visibility,
 * text, scroll and RecyclerView adapter state. The two included bindings, the toolbar and the
 * write bar, are invalidated, given the lifecycle owner and executed together with this one.
 * Clicks on the sort and image views come back through onIndexedClick, which writes the view
 * model's LiveData and so leads to a later rebind.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.bookreport.BookReportListAdapter
import app.bookreport.ReportActivity
import app.bookreport.ReportViewModel
import app.model.AppSingletons
import app.ui.binding.ViewBindingAdapters
import app.view.listener.IndexedClickListener
import com.evdator.aladin.R
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report

/**
 * Passes the mapped views to ReportLayoutBinding by binding index. The 10 is the number of locally
 * observed fields, ids 0 to 9, and indexes 11 and 12 hold the layouts listed in INCLUDES.
 */
open class BookReportBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ReportLayoutBinding(
    component,
    view,
    10,
    bindings[13] as ImageButton?,
    bindings[1] as ConstraintLayout?,
    bindings[4] as ConstraintLayout?,
    bindings[10] as View?,
    bindings[9] as ImageView?,
    bindings[3] as TextView?,
    bindings[12] as RadioChoiceBinding?,
    bindings[8] as RecyclerView?,
    bindings[6] as NestedScrollView?,
    bindings[11] as BaseToolbarLoginBinding?,
    bindings[2] as TextView?,
    bindings[5] as TextView?
), IndexedClickListener.IndexedClickCallback {

    // Dirty flags: 0x400 uiState, 0x800 viewModel, 0x1000 all
    var mDirtyFlags: Long = -1L

    /**
     * Built in init with the request codes that onIndexedClick switches on, and attached to
     * sortLayout and imageView only when the all bit 0x1000 is set.
     */
    val onToggleClick: View.OnClickListener
    val onBackClick: View.OnClickListener

    /**
     * Maps the 14 binding slots of the inflated tree, using INCLUDES for slots 11 and 12 and
     * sViewsWithIds for the views at 10 and 13, then hands the array to the primary constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, mapBindings(component, view, 14, INCLUDES, sViewsWithIds)
    )

    /**
     * Clears the tags mapBindings used to find each view, registers both included bindings as
     * children, stores this binding on the root under R.id.dataBinding and schedules a first full
     * bind.
     */
    init {
        headerLayout.setTag(null)
        sortLayout.setTag(null)
        imageView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        (bindings[7] as ConstraintLayout).setTag(null)
        primaryText.setTag(null)
        setContainedBinding(writeBar)
        recyclerView.setTag(null)
        scrollView.setTag(null)
        setContainedBinding(reportToolbar)
        titleView.setTag(null)
        secondaryText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        onToggleClick = IndexedClickListener(this, REQUEST_TOGGLE_CLICK)
        onBackClick = IndexedClickListener(this, REQUEST_BACK_CLICK)
        // Replaces the initial all-ones flags with 0x1000, which lies inside every mask
        // executeBindings tests, so the first pass binds every view.
        invalidateAll()
    }

    /**
     * Pending work means any own dirty bit left, or pending work in either included binding; the
     * lock covers only the read of mDirtyFlags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        if (reportToolbar.hasPendingBindings()) return true
        if (writeBar.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L
        }
        reportToolbar.invalidateAll()
        writeBar.invalidateAll()
        requestRebind()
    }

    /**
     * Gives the included bindings the same lifecycle owner, so their LiveData observers follow the
     * same lifecycle as this binding's.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        reportToolbar.setLifecycleOwner(lifecycleOwner)
        writeBar.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * From the updateLiveDataRegistration calls, ids map as 0 pageCount, 1 isEmptyState, 3
     * filterType, 4 isProcessing, 6 reportList, 7 messageText, 8 bookList and 9 pageIndex. Ids 2
     * and 5 are typed as the included bindings. For example, a change on id 3 sets 0x8, which
     * falls in the filter mask 0x1808.
     */
    override fun onFieldChange(localFieldId: Int, any: Any?, fieldId: Int): Boolean {
        // Local field id n marks dirty bit (1 shl n); the cast checks the observed object's type
        when (localFieldId) {
            2 -> any as RadioChoiceBinding?
            5 -> any as BaseToolbarLoginBinding?
            0, 1, 3, 4, 6, 7, 8, 9 -> any as MutableLiveData<*>?
            else -> return false
        }
        // A nonzero fieldId is a single-property change, which this binding does not handle and
        // reports as false.
        if (fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    /**
     * Bit 0x400 is tested only by the adapter mask 0x1d42 and the outer 0x1fdb. uiState is read
     * only when the adapter is first created.
     */
    override fun setUiState(value: ReportActivity?) {
        this.uiState = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x800 is in every mask except the 0x1000-only listener step. A new view model therefore
     * rereads and re-registers all eight LiveData fields, and is passed to the write bar, the
     * toolbar and the scroll listener.
     */
    override fun setViewModel(value: ReportViewModel?) {
        this.viewModel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Toggle reverses whichever list the screen shows, reports when data.isReport and read books
     * otherwise, then flips filterType. Both writes go through LiveData, so the list and the sort
     * label are redrawn on a later pass. Back calls resetPageIndex. With no view model, neither
     * code does anything.
     */
    override fun onIndexedClick(requestCode: Int, v: View) {
        val viewModel = this.viewModel
        when (requestCode) {
            REQUEST_TOGGLE_CLICK -> if (viewModel != null) {
                if (viewModel.data.isReport) {
                    val list = viewModel.reportList
                    // reversed() returns a new list in reverse order, for example [a, b, c]
                    // becomes [c, b, a]; a null list is written back as null.
                    list.value = list.value?.let { it.reversed() } as MutableList<Report>?
                } else {
                    val list = viewModel.bookList
                    list.value = list.value?.let { it.reversed() } as MutableList<ReadBook>?
                }
                val filterType = viewModel.filterType
                // Only 0 becomes 1; any other value, null included, becomes 0.
                filterType.value = if (filterType.value == 0) 1 else 0
            }

            REQUEST_BACK_CLICK -> viewModel?.resetPageIndex()
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes that arrive during this pass mark
     * fresh bits for the next one. The first block computes values and the second applies them to
     * views, each step guarded by the mask of the bits it reads.
     */
    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val uiState = this.uiState
        val viewModel = this.viewModel

        // Each default is applied only under the same mask that computes the real value, so no
        // default reaches a view by itself.
        var emptyViewVisibility = 0
        var pageCountText: String? = null
        var pageIndex = 0
        var filterType = 0
        var bookList: List<ReadBook>? = null
        var reportList: List<Report>? = null
        var writeBarVisibility = 0
        var listVisibility = 0
        var messageText: String? = null
        var topButtonVisibility = 0
        var selected = false

        // 0x1fdb covers every local LiveData bit plus uiState, viewModel and the all bit, leaving
        // out only bits 2 and 5 of the included bindings.
        if (dirtyFlags and 0x1fdbL != 0L) {
            val pageCountFlags = dirtyFlags and 0x1801L
            if (pageCountFlags != 0L) {
                val pageCountLive = viewModel?.pageCount
                updateLiveDataRegistration(0, pageCountLive)
                val pageCount = pageCountLive?.value

                // With a view model, a count that is null or below 1 means empty; without a view
                // model the screen counts as not empty. Example: pageCount 0 gives list GONE,
                // empty view VISIBLE and title "0", while pageCount 3 gives the reverse and "3".
                val isEmpty = if (viewModel != null) pageCount?.let { it < 1 } ?: true else false

                if (pageCountFlags != 0L) {
                    dirtyFlags = if (isEmpty) {
                        dirtyFlags or 0x4000L or 0x100000L
                    } else {
                        dirtyFlags or 0x2000L or 0x80000L
                    }
                }

                // safeUnbox turns a null count into 0, so a missing count is shown as "0".
                val count = safeUnbox(pageCount)
                listVisibility = if (isEmpty) View.GONE else View.VISIBLE
                emptyViewVisibility = if (isEmpty) View.VISIBLE else View.GONE
                pageCountText = count.toString()
            }

            // Rebuilt when the view model, uiState, either list or the id 1 flag changes.
            if (dirtyFlags and 0x1d42L != 0L) {
                // Which of the view model's unused flags this is was not kept; isEmptyState is a guess.
                val onlyMineLive = viewModel?.isEmptyState
                val reportListLive = viewModel?.reportList
                val bookListLive = viewModel?.bookList

                updateLiveDataRegistration(1, onlyMineLive)
                updateLiveDataRegistration(6, reportListLive)
                updateLiveDataRegistration(8, bookListLive)

                val onlyMine = onlyMineLive?.value
                reportList = reportListLive?.value
                bookList = bookListLive?.value

                val showOnlyMine = safeUnbox(onlyMine)

                // Also writes pageCount back into the view model: the full list size, or 0 or 1
                // when only the user's own report is kept. A view model with no report list leaves
                // reportList null, so the adapter keeps its previous reports.
                if (viewModel != null && reportList != null) {
                    if (showOnlyMine) {
                        // Keep only the current user's own report
                        val uid = AppSingletons.versionStore.getCurrentUser()?.uid
                        // Matches userid against the current user's uid; when getCurrentUser
                        // returns null the uid is null and only a null userid matches. Example:
                        // three reports, one by the user, leave a one-item list and pageCount 1.
                        val myReport = reportList.firstOrNull { it.userid == uid }
                        if (myReport == null) {
                            viewModel.pageCount.value = 0
                            reportList = ArrayList()
                        } else {
                            viewModel.pageCount.value = 1
                            reportList = mutableListOf(myReport)
                        }
                    } else {
                        viewModel.pageCount.value = reportList.size
                    }
                } else {
                    reportList = null
                }
            }

            if (dirtyFlags and 0x1808L != 0L) {
                val args = viewModel?.data
                val filterTypeLive = viewModel?.filterType
                updateLiveDataRegistration(3, filterTypeLive)
                // selected mirrors data.isReport and picks the second half of the sort label;
                // filterType falls back to 0 when unset.
                selected = args?.isReport ?: false
                filterType = safeUnbox(filterTypeLive?.value)
            }

            val processingFlags = dirtyFlags and 0x1810L
            if (processingFlags != 0L) {
                val processingLive = viewModel?.isProcessing
                updateLiveDataRegistration(4, processingLive)
                // hideWriteBar is true when isProcessing is false or null, so the write bar shows
                // only while isProcessing holds true.
                val hideWriteBar = !safeUnbox(processingLive?.value)
                if (processingFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hideWriteBar) 0x10000L else 0x8000L)
                }
                writeBarVisibility = if (hideWriteBar) View.GONE else View.VISIBLE
            }

            if (dirtyFlags and 0x1880L != 0L) {
                val messageLive = viewModel?.messageText
                updateLiveDataRegistration(7, messageLive)
                messageText = messageLive?.value
            }

            val pageIndexFlags = dirtyFlags and 0x1a00L
            if (pageIndexFlags != 0L) {
                val pageIndexLive = viewModel?.pageIndex
                updateLiveDataRegistration(9, pageIndexLive)
                pageIndex = safeUnbox(pageIndexLive?.value)
                // The image view, which also carries the back listener, is shown only above page
                // index 100: 101 shows it and 100 hides it.
                val showTopButton = pageIndex > 100
                if (pageIndexFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showTopButton) 0x40000L else 0x20000L)
                }
                topButtonVisibility = if (showTopButton) View.VISIBLE else View.GONE
            }
        }

        // Listeners are attached only on a full invalidation, since the same two listener objects
        // are used for the binding's whole life.
        if (dirtyFlags and 0x1000L != 0L) {
            sortLayout.setOnClickListener(onToggleClick)
            imageView.setOnClickListener(onBackClick)
        }
        if (dirtyFlags and 0x1801L != 0L) {
            dividerView.visibility = emptyViewVisibility
            recyclerView.visibility = listVisibility
            TextViewBindingAdapter.setText(titleView, pageCountText)
        }
        if (dirtyFlags and 0x1a00L != 0L) {
            imageView.visibility = topButtonVisibility
            ViewBindingAdapters.resetScroll(scrollView, pageIndex)
        }
        if (dirtyFlags and 0x1880L != 0L) {
            TextViewBindingAdapter.setText(primaryText, messageText)
        }
        // Only a new view model or a full invalidation rebinds the included bindings and the
        // scroll listener.
        if (dirtyFlags and 0x1800L != 0L) {
            writeBar.setViewModel(viewModel)
            ViewBindingAdapters.setScrollListener(scrollView, viewModel)
            reportToolbar.setViewModel(viewModel)
        }
        if (dirtyFlags and 0x1810L != 0L) {
            writeBar.getRoot().visibility = writeBarVisibility
        }
        // The first pass always enters this step, so viewModel and uiState must both be set before
        // it runs. The adapter is created once with stable ids; later passes replace only the
        // non-null lists, then call notifyDataSetChanged.
        if (dirtyFlags and 0x1d42L != 0L) {
            val listView = recyclerView
            val adapterViewModel = viewModel!!
            val adapterActivity = uiState!!
            if (listView.adapter == null) {
                val newAdapter = BookReportListAdapter(adapterActivity, adapterViewModel)
                newAdapter.setHasStableIds(true)
                listView.adapter = newAdapter
            }
            if (listView.adapter is BookReportListAdapter) {
                val adapter = listView.adapter as BookReportListAdapter
                if (reportList != null) {
                    adapter.reports = reportList
                }
                if (bookList != null) {
                    adapter.readBooks = bookList
                }
                adapter.notifyDataSetChanged()
            }
        }
        if (dirtyFlags and 0x1808L != 0L) {
            // Sort label: recent/oldest, by writing or by reading
            secondaryText.text = (if (filterType == 0) "\ucd5c\uadfc" else "\uc624\ub798\ub41c") +
                    (if (selected) " \uc791\uc131 \uc21c" else " \uc77d\uc740 \uc21c")
        }
        // The included bindings run after this one's views, so they see the view model passed to
        // them above.
        executeBindingsOn(reportToolbar)
        executeBindingsOn(writeBar)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false
    }

    companion object {

        /**
         * Request codes given to IndexedClickListener and matched in onIndexedClick.
         */
        private const val REQUEST_TOGGLE_CLICK = 1
        private const val REQUEST_BACK_CLICK = 2

        /**
         * The toolbar and private status layouts included in the root layout at binding indexes 11 and 12.
         */
        private val INCLUDES: IncludedLayouts = IncludedLayouts(14).apply {
            setIncludes(
                0,
                arrayOf(
                    "background_white_toolbar_back_v2",
                    "bookreport_private_status_v2"
                ),
                intArrayOf(11, 12),
                intArrayOf(
                    R.layout.background_white_toolbar_back_v2,
                    R.layout.bookreport_private_status_v2
                )
            )
        }

        /**
         * Maps the ids of views with no binding expression to their slots, 10 for the empty view
         * and 13 for the sort button, so mapBindings can place them.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.empty_view, 10)
            put(R.id.btn_sort, 13)
        }
    }

}

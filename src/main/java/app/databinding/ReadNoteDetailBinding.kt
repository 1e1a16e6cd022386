/*
 * Binds a note-detail screen that shows a book's cover, title and notes to two view models and
 * keeps the views in step with their LiveData. Setters, LiveData callbacks and invalidateAll only
 * set bits in dirtyFlags under a lock and ask for a rebind. executeBindings then takes and clears
 * those bits and rebuilds only the views whose masks overlap them. Clicks on two images come back
 * through onIndexedClick with ids 1 and 2 and are forwarded to mSortViewModel. The included
 * toolbar binding is invalidated, bound and given its lifecycle owner together with this one.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewBindings
import app.bookreport.ImageViewTarget
import app.bookreport.ReportActivity
import app.bookreport.ReportViewModel
import app.bookreport.SpinnerItemSelectedListener
import app.image.LibrarySync
import app.notelist.NoteBindingAdapter
import com.evdator.ebook.db.data.Note
import app.ui.binding.ViewBindingAdapters
import com.bumptech.glide.Glide
import app.view.listener.IndexedClickListener
import com.evdator.aladin.R
import com.google.android.material.appbar.AppBarLayout

/**
 * The primary constructor takes the slot array built by mapBindings and casts fixed slots into the
 * base class's view fields, so each slot index must match the one registered in sIncludes or
 * sViewsWithIds; the 5 passed up is the number of local LiveData fields, ids 0 to 4.
 */
class ReadNoteDetailBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>
) : ToolbarListBinding(
  bindingComponent,
  view,
  5,
  bindings[15] as ConstraintLayout?,
  bindings[13] as LinearLayout?,
  bindings[16] as ConstraintLayout?,
  bindings[14] as AppBarLayout?,
  bindings[20] as ImageView?,
  bindings[2] as ImageView?,
  bindings[19] as ImageView?,
  bindings[12] as DialogButtonsBinding?,
  bindings[7] as ConstraintLayout?,
  bindings[18] as ImageView?,
  bindings[11] as ImageView?,
  bindings[4] as ImageView?,
  bindings[17] as LinearLayout?,
  bindings[10] as RecyclerView?,
  bindings[9] as Spinner?,
  bindings[5] as NestedScrollView?,
  bindings[3] as ImageView?,
  bindings[8] as TextView?,
  bindings[1] as TextView?,
), IndexedClickListener.IndexedClickCallback {

  /**
   * Bits 0x1 to 0x10 mark LiveData local fields 0 to 4, 0x20 a new mBookViewModel, 0x40 a new
   * mSortViewModel and 0x80 a full invalidate; it starts as -1 until init calls invalidateAll.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  /**
   * Built with id 1, so a click calls showRefreshing on the current mSortViewModel through
   * onIndexedClick.
   */
  @JvmField
  val refreshClickListener: View.OnClickListener

  /**
   * Built with id 2, so a click calls resetPageIndex on the current mSortViewModel.
   */
  @JvmField
  val filterClickListener: View.OnClickListener

  /**
   * mapBindings walks the inflated view tree into 21 slots, using sIncludes for the included
   * layout and sViewsWithIds for views found by id.
   */
  constructor(
    bindingComponent: DataBindingComponent?,
    view: View
  )  : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds))

  /**
   * Clearing the tags that mapBindings used to find bound views keeps them from being read again
   * as binding markers.
   */
  init {
    this.filterImage.setTag(null)
    setContainedBinding(this.toolbarInclude)
    this.rootLayout.setTag(null)
    this.emptyImage.setTag(null)
    this.addImage.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    (bindings[6] as ConstraintLayout).setTag(null)
    this.itemList.setTag(null)
    this.sortSpinner.setTag(null)
    this.contentScroll.setTag(null)
    this.menuImage.setTag(null)
    this.emptyText.setTag(null)
    this.titleText.setTag(null)
    // Storing the binding under R.id.dataBinding lets it be found again from the root view.
    view.setTag(R.id.dataBinding, this)
    this.refreshClickListener = IndexedClickListener(this, 1)
    this.filterClickListener = IndexedClickListener(this, 2)
    // Leaves only bit 0x80 set, so the first executeBindings runs every block and attaches the
    // click listeners.
    this.invalidateAll()
  }

  override fun setBookViewModel(mBookViewModel: ReportActivity?) {
    this.mBookViewModel = mBookViewModel
    synchronized(this) {
      // Bit 0x20 is only part of mask 0xe4, so a new mBookViewModel refreshes just the note list.
      this.dirtyFlags = this.dirtyFlags or 0x20L
    }
    this.notifyPropertyChanged(1)
    this.requestRebind()
  }

  override fun setSortViewModel(mSortViewModel: ReportViewModel?) {
    this.mSortViewModel = mSortViewModel
    synchronized(this) {
      // Bit 0x40 is in every value mask, so a new mSortViewModel recomputes all bound values.
      this.dirtyFlags = this.dirtyFlags or 0x40L
    }
    this.notifyPropertyChanged(18)
    this.requestRebind()
  }

  /**
   * Both cases do nothing while mSortViewModel is null.
   */
  override fun onIndexedClick(sourceId: Int, view: View) {
    when (sourceId) {
      1 -> {
        val viewModel = this.mSortViewModel
        viewModel?.showRefreshing()
      }

      2 -> {
        val viewModel = this.mSortViewModel
        viewModel?.resetPageIndex()
      }
    }
  }

  /**
   * Also reports pending work when only the included toolbar has changes.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true
      }
    }
    if (this.toolbarInclude.hasPendingBindings()) {
      return true
    }
    return false
  }

  public override fun onFieldChange(
    localFieldId: Int,
    obj: Any?,
    fieldId: Int
  ): Boolean {
    // Each local field id i sets bit 1 shl i; only field id 0, a whole-value change, marks it
    // dirty, and the true return asks for a rebind.
    when (localFieldId) {
      0 -> {
        if (fieldId != 0) return false
        else {
          synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
          }
          return true
        }
      }

      1 -> {
        if (fieldId != 0) return false
        else {
          synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
          }
          return true
        }
      }

      2 -> {
        if (fieldId != 0) return false
        else {
          synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
          }
          return true
        }
      }

      3 -> {
        if (fieldId != 0) return false
        else {
          synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 8
          }
          return true
        }
      }

      4 -> {
        if (fieldId != 0) return false
        else {
          synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 16
          }
          return true
        }
      }

      else -> return false
    }
  }

  public override fun executeBindings() {
    // Taking the bits and clearing them in one locked step means a change arriving while views are
    // updated sets fresh bits for the next pass.
    var flags = synchronized(this) {
      val pending = this.dirtyFlags
      this.dirtyFlags = 0L
      pending
    }
    val mBookViewModel = this.mBookViewModel
    val mSortViewModel = this.mSortViewModel
    val contentVisibility: Int
    val bookImagePath: String?
    val scrollY: Int
    val notes: List<Note>?
    val countText: String?
    val title: String?
    val emptyViewVisibility: Int
    val filterImageVisibility: Int
    // Each value below is read only when its mask overlaps the taken bits; the mask always
    // includes 0x40 and 0x80, so a new mSortViewModel or invalidate recomputes it.
    if (flags and 0xf7L != 0L) {
      val hiddenVisibility = 8
      val favoriteFlags = flags and 0xc1L
      if (favoriteFlags != 0L) {
        val isFavoriteData = mSortViewModel?.isFavorite
        // Re-registering under local id 0 moves the observer to the current view model's LiveData,
        // so later changes reach onFieldChange branch 0.
        updateLiveDataRegistration(0, isFavoriteData)
        val isFavorite = ViewDataBinding.safeUnbox(isFavoriteData?.value)
        val notFavorite = !isFavorite
        if (favoriteFlags != 0L) {
          flags = flags or (if (notFavorite) 2048L else 1024L)
        }
        if (flags and 0xc1L != 0L) {
          flags = flags or (if (isFavorite) 512L else 256L)
        }
        // For example isFavorite true gives emptyViewVisibility 0 and contentVisibility 8 (GONE);
        // a null LiveData or value unboxes to false and gives the reverse.
        contentVisibility = if (notFavorite) 0 else 8
        emptyViewVisibility = if (isFavorite) 0 else 8
      } else {
        emptyViewVisibility = 0
        contentVisibility = 0
      }
      if (flags and 0xc2L != 0L) {
        val titleData = mSortViewModel?.titleText
        updateLiveDataRegistration(1, titleData)
        title = titleData?.value
      } else {
        title = null
      }
      // The cover path is read with no LiveData registration, so it changes only on a new
      // mSortViewModel or a full invalidate.
      if (flags and 0xc0L != 0L) {
        val book = mSortViewModel?.data
        bookImagePath = book?.coverUrl
      } else {
        bookImagePath = null
      }
      // Bit 0x20 is in this mask, so a new mBookViewModel reloads the notes and the count text.
      if (flags and 0xe4L != 0L) {
        val notesData = mSortViewModel?.noteListLive
        updateLiveDataRegistration(2, notesData)
        notes = notesData?.value
        // The count text is built only when mSortViewModel is present. For example, 3 notes give
        // prefix + "3" + suffix.
        if (flags and 0xc4L != 0L && mSortViewModel != null) {
          countText = if (notes != null) {
            "\ucd1d " + notes.size.toString() + "\uac1c"
          } else {
            ""
          }
        } else {
          countText = null
        }
      } else {
        countText = null
        notes = null
      }
      val scrollFlags = flags and 0xd0L
      if (scrollFlags != 0L) {
        val scrollData = mSortViewModel?.scrollY
        updateLiveDataRegistration(4, scrollData)
        scrollY = ViewDataBinding.safeUnbox(scrollData?.value)
        // For example scrollY 150 makes emptyImage visible (0), while 50 gives hiddenVisibility 8
        // (GONE).
        val scrolledDown = scrollY > 100
        if (scrollFlags != 0L) {
          flags = flags or (if (scrolledDown) 8192L else 4096L)
        }
        filterImageVisibility = if (scrolledDown) 0 else hiddenVisibility
      } else {
        scrollY = 0
        filterImageVisibility = 0
      }
    } else {
      filterImageVisibility = 0
      contentVisibility = 0
      emptyViewVisibility = 0
      title = null
      countText = null
      notes = null
      scrollY = 0
      bookImagePath = null
    }
    // Click listeners are attached only on a full invalidate, since the listener objects never
    // change.
    if (flags and 0x80L != 0L) {
      this.filterImage.setOnClickListener(this.refreshClickListener)
      this.emptyImage.setOnClickListener(this.filterClickListener)
    }
    // The toolbar include's root takes emptyViewVisibility while rootLayout takes
    // contentVisibility, so the two show in opposite states.
    if (flags and 0xc1L != 0L) {
      this.toolbarInclude.root.visibility = emptyViewVisibility
      this.rootLayout.visibility = contentVisibility
    }
    // scrollY is passed to resetScroll together with the visibility whenever the scroll value or a
    // view model changes.
    if (flags and 0xd0L != 0L) {
      this.emptyImage.visibility = filterImageVisibility
      ViewBindingAdapters.resetScroll(this.contentScroll, scrollY)
    }
    // This block and the note-list block dereference the view models with !!, so mSortViewModel,
    // and for the list also mBookViewModel, must be set before these bits are processed.
    if (flags and 0xc0L != 0L) {
      ViewBindingAdapters.loadImage(this.addImage, bookImagePath)
      val spinner = this.sortSpinner
      val viewModel = mSortViewModel!!
      // The adapter and selection listener are created only on the first bind, so later rebinds
      // keep the spinner's current selection and the listener tied to the first mSortViewModel.
      if (spinner.adapter == null) {
        val sortOptions = listOf("\ucd5c\uc2e0\uc21c", "\ud398\uc774\uc9c0\uc21c")
        val adapter = ArrayAdapter(spinner.context, R.layout.bdb_spinner_item, sortOptions)
        adapter.setDropDownViewResource(R.layout.bdb_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = SpinnerItemSelectedListener(viewModel)
      }
      ViewBindingAdapters.setScrollListener(this.contentScroll, mSortViewModel)
      val coverView = this.menuImage
      // The cover path is appended to LibrarySync.imageBaseUrl and loaded by Glide into menuImage,
      // with a placeholder shown until it arrives.
      val request = Glide.with(coverView.context).load(LibrarySync.imageBaseUrl + bookImagePath)
      request.placeholder(R.drawable.img_no_image)
      request.into(ImageViewTarget(coverView))
    }
    if (flags and 0xe4L != 0L) {
      val recyclerView = this.itemList
      val viewModel = mSortViewModel!!
      val activity = mBookViewModel!!
      // The adapter is built once with stable ids and keeps the activity and view model it got on
      // the first bind.
      if (recyclerView.adapter == null) {
        val adapter = NoteBindingAdapter(activity, viewModel)
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
      }
      if (recyclerView.adapter is NoteBindingAdapter) {
        val adapter = recyclerView.adapter as NoteBindingAdapter
        // A null list keeps the adapter's previous notes, but the list is still refreshed.
        if (notes != null) {
          adapter.notes = notes
        }
        adapter.notifyDataSetChanged()
      }
    }
    if (flags and 0xc4L != 0L) {
      TextViewBindings.setTextIfChanged(this.emptyText, countText)
    }
    if (flags and 0xc2L != 0L) {
      TextViewBindings.setTextIfChanged(this.titleText, title)
    }
    // Runs the included toolbar binding in the same pass, after this binding's views are set.
    ViewDataBinding.executeBindingsOn(this.toolbarInclude)
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigning rather than ORing drops any other pending bits, which is safe because 0x80 is in
      // every mask.
      this.dirtyFlags = 128L
    }
    this.toolbarInclude.invalidateAll()
    this.requestRebind()
  }

  /**
   * Passing the owner to the include lets its LiveData observers follow the same lifecycle.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    this.toolbarInclude.setLifecycleOwner(lifecycleOwner)
  }

  companion object {

    /**
     * Sized to the same 21 slots that mapBindings fills.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(21)

    @JvmField
    val sViewsWithIds: SparseIntArray

    /**
     * Slot 6 holds the purchase_empty_view include, whose binding goes into slot 12 and is the
     * DialogButtonsBinding cast in the constructor.
     */
    init {
      sIncludes.setIncludes(
        6, arrayOf(
          "purchase_empty_view",
        ), intArrayOf(
          12,
        ), intArrayOf(
          R.layout.purchase_empty_view,
        )
      )
      // Views with ids but no expressions are mapped into slots 13 to 20 so the constructor can
      // cast them.
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(R.id.NoteDetail_Top_Container, 13)
      sViewsWithIds.put(R.id.appbar, 14)
      sViewsWithIds.put(R.id.Note_Detail_BookData_Container, 15)
      sViewsWithIds.put(R.id.Note_SortNdel_Container, 16)
      sViewsWithIds.put(R.id.ll_spiner_area, 17)
      sViewsWithIds.put(R.id.iv_arrow_down, 18)
      sViewsWithIds.put(R.id.btnTop, 19)
      sViewsWithIds.put(R.id.btnBottom, 20)
    }
  }
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false
    }

}

/*
 * Routes LiveData changes to one of sixteen owner-specific handlers, picking the branch by the
 * integer `$id` fixed at construction and casting `$self` to the owner type that branch expects.
 * Each branch then casts the emitted value to the type its source publishes and updates views,
 * view-model fields, dialogs or navigation on that owner. Ids 0 to 14 each map to one owner type,
 * and every other id falls through to the PDF branch. The id and owner must be paired correctly at
 * registration, because a mismatch fails with a ClassCastException on the first emitted change
 * rather than at construction.
 */
package app.audio.player

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.bdb.model.BdbFont
import app.click.ClickHandler2
import app.click.FlagHelper
import app.deeplink.ViewUtilsKt
import app.dispatch.ComicViewModel
import app.epub.EpubSearchingFragment
import app.epub.NotifyAdapterRunnable
import app.bookfilter.FilterFragment
import app.home.bookinfo.ScreenClickListener
import app.mapper.toFontEntity
import app.mapper.toNoteEntities
import app.bdb.model.BdbNote
import app.pdfviewer.PdfViewModel
import app.readingtime.ReaderAction
import app.reader.annotation.AnnotationColorFragment
import app.util.DensityUtil
import app.util.ImageLoader
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.evdator.aladin.R
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment
import com.evdator.ebook.ui.viewer.pdf.PDFActivity
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import ui.readbook.DeferredActionRunnable
import ui.viewer.listeners.DialogCancelListener
import ui.viewer.listeners.ShareDialogFragment
import java.io.Serializable
import java.util.ArrayList
import kotlin.math.abs

/**
 * One instance is created per observed source: `$self` is the owner the branch acts on and `$id`
 * selects the branch, so both must stay fixed for the instance's lifetime.
 */
class ObserverDispatcher(val `$self`: Any?, val `$id`: Int) : Observer<Any?> {
    /**
     * Runs on every LiveData emission; the value arrives untyped, so each branch re-casts it
     * before use.
     */
    override fun onChanged(value: Any?) {
        when (`$id`) {
            0 -> {
                val self = `$self` as AudioConnection
                val value = value as Boolean?
                if (value != null) {
                    // Progress is saved on every non-null emission, before any sleep-timer
                    // decision.
                    self.saveProgress(value)
                    // The timer only reacts while the sleep-timer flag is true; the running check
                    // prevents a double start or a redundant cancel, e.g. true arriving while
                    // already running does nothing.
                    if (self.sleepTimerActiveData.value == true) {
                        if (value && !self.sleepTimerRunning) {
                            self.startSleepTimer()
                        } else if (!value && self.sleepTimerRunning) {
                            self.cancelSleepTimer()
                        }
                    }
                }
            }

            1 -> {
                val self = `$self` as BookReportWriteActivityV2
                // Non-null cast: a null emission here throws instead of being skipped.
                val value = value as Boolean
                if (value) {
                    self.finish()
                }
            }

            2 -> {
                val self = `$self` as FilterFragment
                val value = value as Int?
                if (value != null) {
                    // Only the value 1 selects the list checkbox; any other non-null value, such
                    // as 0 or 2, selects the image checkbox.
                    val checkedId = if (value == 1) R.id.cb_list else R.id.cb_img
                    self.updateRadioTextColors(self.binding.viewModeGroup, checkedId)
                }
            }

            3 -> {
                val self = `$self` as ReadNoteDetailActivityV2
                val value = value as Boolean
                if (value) {
                    // True shows the progress overlay; false removes every content-root child
                    // carrying the progress tag.
                    FlagHelper.showProgress(self)
                } else {
                    val root = self.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    // Iterates from the last child down so removing a view does not shift the
                    // indices still to be visited.
                    for (i in root.childCount - 1 downTo 0) {
                        val child = root.getChildAt(i)
                        if (child != null && "progress_2312731" == child.tag) {
                            root.removeView(child)
                        }
                    }
                }
            }

            4 -> {
                val self = `$self` as ComicMainFragment
                val value = value as Boolean
                self.applyScrollMode(value)
                // Removing before posting leaves at most one pending update runnable, even when
                // emissions arrive quickly.
                self.handler.removeCallbacks(self.updateRunnable)
                self.handler.post (self.updateRunnable)
                val viewModel = self.viewModel as ComicViewModel
                // Screen wake state is changed only when the mode really differs from the stored
                // one, so a repeated identical emission does not toggle it again.
                if (value != viewModel.scrollMode) {
                    if (value) ImageLoader.keepScreenOn(self) else ImageLoader.releaseScreen(self)
                    viewModel.scrollMode = value
                }
            }

            5 -> {
                val self = `$self` as EpubMainFragment
                val value = value as ReaderAction
                if (value is ReaderAction.MenuShown) {
                    val activity = self.activity ?: return
                    // The action's start, end, page and position fields are read as the
                    // selection's x, y, width and menu height respectively.
                    val x = value.start
                    val y = value.end
                    val selectedTextWidth = value.page
                    val menuHeight = value.position

                    val root = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    // Removes any earlier overlay tagged arrowDown so only one annotation menu
                    // overlay exists at a time.
                    for (i in root.childCount - 1 downTo 0) {
                        val child = root.getChildAt(i)
                        if (child != null && "arrowDown" == child.tag) {
                            root.removeView(child)
                        }
                    }

                    // The full-screen container sits behind the menu and receives taps outside it
                    // through the screen click listener.
                    val container = FrameLayout(activity)
                    container.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    val margin = 20

                    val menuView =
                        activity.layoutInflater.inflate(R.layout.annotation_background_main, null)

                    val viewArrow = menuView.findViewById<View>(R.id.view_arrow) as View
                    val layoutViewParams = FrameLayout.LayoutParams(selectedTextWidth, menuHeight)
                    val layoutViewArrowParams = viewArrow.layoutParams as FrameLayout.LayoutParams

                    val menuWidth = DensityUtil.toPx(353F).toInt()
                    val menuArrowHeight = DensityUtil.toPx(36F).toInt()

                    val measureTextHalfWidth = selectedTextWidth / 2
                    // Anchors the menu on the selection's horizontal centre plus a 20 px margin,
                    // e.g. x=100 and width=200 give finalX=220.
                    val finalX = measureTextHalfWidth + x + margin
                    val finalY = y + margin
                    var finalArrowX = menuWidth / 2

                    val decorView = activity.window.decorView

                    val maxView = decorView.width
                    // Clamps the menu horizontally while shifting the arrow so it still points at
                    // finalX. Example with decor width 1080 and menu half-width 529: finalX=700
                    // gives right=1229, offset=149, left=22, arrow=678, and 22+678=700.
                    val menuRight = finalX + finalArrowX
                    var menuLeft = finalX - finalArrowX
                    if (menuRight > maxView) {
                        val offset = menuRight - maxView
                        menuLeft -= offset
                        finalArrowX += offset
                    } else if (menuLeft < 0) {
                        finalArrowX -= abs(menuLeft)
                        menuLeft = 1
                    }

                    // Places the menu one arrow height above the selection; if that goes off the
                    // top, the arrow is hidden and the top is set to the arrow height instead.
                    var menuTop = finalY - menuArrowHeight
                    if (menuTop < 0) {
                        viewArrow.visibility = View.GONE
                        menuTop = menuArrowHeight
                    } else {
                        viewArrow.visibility = View.VISIBLE
                    }

                    // 화살표 위치
                    layoutViewArrowParams.leftMargin = finalArrowX

                    // 메뉴 위치
                    layoutViewParams.topMargin = menuTop
                    // These width and height values replace the selection-based size given when
                    // the params were created, so the final menu is always menuWidth by
                    // menuArrowHeight.
                    layoutViewParams.leftMargin = menuLeft
                    layoutViewParams.width = menuWidth
                    layoutViewParams.height = menuArrowHeight

                    menuView.layoutParams = layoutViewParams
                    container.setOnClickListener(ScreenClickListener(activity, 16))

                    container.addView(menuView)
                    container.tag = "arrowDown"

                    activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                        .addView(container)

                    // Only the highlight, colour-change and memo menu types get a colour fragment,
                    // with the type passed as a Serializable argument; every other type shows only
                    // the overlay.
                    val showingFragment = when (value.menuType) {
                        BDBePubMenuType.ADD_HIGHLIGHT_MENU,
                        BDBePubMenuType.CHANGE_COLOR_MENU,
                        BDBePubMenuType.ADD_MEMO_MENU -> {
                            AnnotationColorFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("KEY_ANNOTATION_MENU_TYPE", value.menuType)
                                }
                            }
                        }
                        else -> null
                    }

                    if (showingFragment != null) {
                        // Swaps the colour fragment into the popup container, replacing whatever
                        // fragment was there.
                        ViewUtilsKt.replaceFragment(
                            activity,
                            R.id.popup_fragment_container,
                            showingFragment
                        )
                    }
                } else if (value is ReaderAction.SearchQuery) {
                    // EPUB 공유 버튼
                    val dialog = ShareDialogFragment()
                    // The query text is handed to the share dialog under SHARE_TEXT; the dialog is
                    // shown only while the fragment has an activity.
                    val args = bundleOf("SHARE_TEXT" to value.query)
                    dialog.arguments = args
                    self.activity?.let {
                        dialog.show(it.supportFragmentManager, dialog.tag)
                    }
                } else if (value is ReaderAction.AnchorJump) {
                    val anchor = value.anchor
                    // Builds a custom dialog showing the anchor's title and target text. This
                    // branch requires an attached activity, since the cast and the later `!!` both
                    // fail without one.
                    val inflater = self.activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogContent = inflater.inflate(R.layout.ancher_alert, null) as LinearLayout

                    val tvTitle = dialogContent.findViewById<TextView>(R.id.TextView_AncherTitle)
                    tvTitle.text = anchor.Text

                    val tvContent = dialogContent.findViewById<TextView>(R.id.TextView_AncherTitletext)
                    tvContent.text = anchor.TargetText

                    val clickListener = ClickHandler2(self, 20)

                    val link = dialogContent.findViewById<TextView>(R.id.tv_anchor_move)
                    // The anchor object is attached as the move link's tag, alongside its click
                    // listener.
                    link.tag = anchor
                    link.setOnClickListener(clickListener)

                    val dialog = Dialog(self.activity!!)
                    dialog.setContentView(dialogContent)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    dialog.setCancelable(true)
                    dialog.setOnCancelListener(DialogCancelListener(self, 0))
                    // The fragment keeps a reference to the open dialog in infoDialog.
                    self.infoDialog = dialog


                    dialog.show()
                } else if (value is ReaderAction.SubMenuAction) {
                    when (value) {
                        is ReaderAction.SubMenuAction.TypeAction -> NavHostFragment.findNavController(self).navigate(
                            R.id.action_epubMainFragment_to_epubMemoFragment,
                            Bundle().also { bundle ->
                                val menuType = value.type
                                // Chooses the bundle method by reflection: Parcelable if the menu
                                // type implements it, otherwise Serializable, and throws if it is
                                // neither.
                                if (Parcelable::class.java.isAssignableFrom(BDBePubMenuType::class.java)) {
                                    bundle.putParcelable("annotationMenuType", menuType as Parcelable)
                                } else {
                                    if (!Serializable::class.java.isAssignableFrom(BDBePubMenuType::class.java)) {
                                        throw UnsupportedOperationException(
                                            BDBePubMenuType::class.java.name +
                                                " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    }
                                    bundle.putSerializable("annotationMenuType", menuType)
                                }
                            }
                        )
                        is ReaderAction.SubMenuAction.NoteAction -> NavHostFragment.findNavController(self).navigate(
                            R.id.action_epubMainFragment_to_searchMetaFragment,
                            Bundle().also { bundle ->
                                bundle.putInt("searchType", 0)
                                // Note actions open the meta search screen with search type 0 and
                                // the note as the search text.
                                bundle.putString("searchText", value.note)
                            }
                        )
                        is ReaderAction.SubMenuAction.TextAction -> NavHostFragment.findNavController(self).navigate(
                            R.id.action_epubMainFragment_to_collectImageSliderFragment,
                            Bundle().also { bundle ->
                                bundle.putString("path", value.text)
                            }
                        )
                        else -> {}
                    }
                } else if (value is ReaderAction.MenuToggle) {
                    // Menu toggles need no handling here.
                }
            }

            6 -> {
                val self = `$self` as EpubSearchMetaFragment
                val value = value as ArrayList<com.lanbevia.runaengine.data.BDBePubSearchItem>
                val viewModel = self.epubSearchViewModel
                // Results accumulate across emissions: each batch is appended, not replaced, and
                // duplicates are not filtered. The same list instance is then re-published.
                viewModel.results.addAll(value)
                viewModel.resultsLive.value = viewModel.results
            }

            7 -> {
                val self = `$self` as EpubSearchingFragment
                val value = value as List<*>?
                if (value.isNullOrEmpty()) {
                    if (self.binding.ivThumbnail.visibility == View.GONE) {
                        self.binding.ivThumbnail.visibility = View.VISIBLE
                    }
                    self.adapter.submitList(emptyList(), NotifyAdapterRunnable(self))

                } else {
                    if (self.binding.ivThumbnail.visibility == View.VISIBLE) {
                        self.binding.ivThumbnail.visibility = View.GONE
                    }
                    // Each case passes a different runnable for the adapter to run after the list
                    // commit.
                    self.adapter.submitList(value as List<Nothing>, DeferredActionRunnable(self, 2))
                }
            }

            8 -> {
                val self = `$self` as SharedByImageActivity
                @Suppress("UNCHECKED_CAST")
                val value = value as List<BdbFont>
                // Each font model is mapped to a font entity before the activity receives the
                // list.
                self.updateFontList(value.map { it.toFontEntity() })
            }

            9 -> {
                val self = `$self` as NewAudioActivity
                val value = value as Boolean
                // The Boolean directly turns the activity's orientation lock on or off.
                ViewUtilsKt.setOrientationLock(self, value)
            }

            10 -> {
                val self = `$self` as NewAudioDrivingFragment
                val value = value as Boolean?
                if (value != null) {
                    // The thumbnail is marked selected when the value is false; a null value
                    // leaves it unchanged.
                    self.binding.ivThumbnail.isSelected = !value
                }
            }

            11 -> {
                val self = `$self` as NewAudioMainFragment
                // A null count clears the button text instead of showing "null".
                val value = value as Int?
                self.binding.actionButton.text = value?.toString() ?: ""
            }

            12 -> {
                val self = `$self` as NewAudioReadNoteFragment
                val value = value as List<*>?
                if (value.isNullOrEmpty()) {
                    // With no notes, edit mode is forced off, the empty-state container replaces
                    // the list and the summary action is disabled.
                    self.getNoteListViewModel().editModeState.value = false
                    self.binding.container.visibility = View.VISIBLE
                    self.binding.recyclerView.visibility = View.GONE
                    self.binding.summaryText.isEnabled = false
                } else {
                    self.binding.container.visibility = View.GONE
                    self.binding.recyclerView.visibility = View.VISIBLE
                    self.binding.summaryText.isEnabled = true
                }
                // The list is submitted in both cases, so an empty or null emission also clears
                // the adapter.
                @Suppress("UNCHECKED_CAST")
                self.adapter.asyncDiffer.submitList(
                    (value as List<BdbNote>?).orEmpty().toNoteEntities()
                )
            }

            13 -> {
                val self = `$self` as NewAudioTimerFragment
                val value = value as Boolean
                // True shows the title and header, hides the picker and footer and labels the
                // button with the finish string; false reverses every one of these and uses the
                // start string.
                if (value) {
                    self.binding.footerContainer.visibility = View.GONE
                    self.binding.titleLabel.visibility = View.VISIBLE
                    self.binding.headerContent.visibility = View.VISIBLE
                    self.binding.pickerContainer.visibility = View.GONE
                    self.binding.confirmButton.text = self.getString(R.string.finish)
                } else {
                    self.binding.footerContainer.visibility = View.VISIBLE
                    self.binding.pickerContainer.visibility = View.VISIBLE
                    self.binding.titleLabel.visibility = View.GONE
                    self.binding.headerContent.visibility = View.GONE
                    self.binding.confirmButton.text = self.getString(R.string.start)
                }
            }

            14 -> {
                val self = `$self` as PDFActivity
                @Suppress("UNCHECKED_CAST")
                val value = value as Pair<CharSequence, Boolean>
                // The first element is always shown as a short toast; the activity finishes only
                // when the second element is true.
                Toast.makeText(self, value.first, Toast.LENGTH_SHORT).show()
                if (value.second) {
                    self.finish()
                }
            }

            else -> {
                // Catches every id outside 0 to 14, e.g. 15 or -1, so any unmatched id is treated
                // as belonging to the PDF fragment.
                val self = `$self` as PDFMainFragment
                val value = value as Boolean?
                val viewModel = self.viewModel as PdfViewModel
                // Same rule as the comic branch, but compared against scrollModeSnapshot; a null
                // emission is ignored.
                if (value != null && value != viewModel.scrollModeSnapshot) {
                    if (value!!) ImageLoader.keepScreenOn(self) else ImageLoader.releaseScreen(self)
                    viewModel.scrollModeSnapshot = value
                }
            }
        }
    }
}

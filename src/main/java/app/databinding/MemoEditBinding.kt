/*
 * Binds a memo editor panel to the current annotation LiveData of an EpubViewModel. That LiveData,
 * as local field 0, setViewModel and invalidateAll each set one bit in mDirtyFlags.
 * executeBindings clears them and, if any of the three bits is set, rereads the annotation and
 * rewrites every bound view together: the save text with the memo length, the memo area background
 * and its night-dependent alpha, the color option icons, the date, the page and the underlined
 * title. No view is updated on its own, so any change redraws the whole panel.
 */
package app.databinding

import android.app.UiModeManager
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.data.AppPreferences
import app.status.ReadingStatusOrdinals
import app.epub.viewer.EpubViewModel
import app.theme.ThemeModeValues
import app.util.SystemServices
import app.util.ViewUtils
import com.evdator.aladin.R
import com.evdator.ebook.ui.custom_view.UnderlinedTextView

/**
 * Passes the mapped views to EditorToolbarBinding; the 1 is the single locally observed field, the
 * annotation LiveData.
 */
open class MemoEditBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : EditorToolbarBinding(
    component,
    view,
    1,
    bindings[13] as Button?,
    bindings[15] as ConstraintLayout?,
    bindings[7] as ConstraintLayout?,
    bindings[14] as View?,
    bindings[9] as EditText?,
    bindings[1] as ImageView?,
    bindings[2] as ImageView?,
    bindings[4] as ImageView?,
    bindings[5] as ImageView?,
    bindings[3] as ImageView?,
    bindings[6] as ImageView?,
    bindings[10] as LinearLayout?,
    bindings[12] as TextView?,
    bindings[16] as TextView?,
    bindings[11] as TextView?,
    bindings[8] as UnderlinedTextView?
) {

    // Dirty flags: 0x1 annotation, 0x2 viewModel, 0x4 all
    var mDirtyFlags: Long = -1L

    /**
     * Maps 17 binding slots with no included layouts; the views listed in sViewsWithIds fill slots
     * 14 to 16.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, mapBindings(component, view, 17, null, sViewsWithIds)
    )

    init {
        backButton.setTag(null)
        memoArea.setTag(null)
        label.setTag(null)
        shareIcon.setTag(null)
        printIcon.setTag(null)
        undoIcon.setTag(null)
        redoIcon.setTag(null)
        boldIcon.setTag(null)
        italicIcon.setTag(null)
        colorPanel.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        countView.setTag(null)
        labelView.setTag(null)
        underlinedTitle.setTag(null)

        view.setTag(R.id.dataBinding, this)
        // invalidateAll sets 0x4, which falls inside the 0x7 mask, so the first pass binds every
        // view.
        invalidateAll()
    }

    /**
     * With no included bindings, pending work means only a nonzero own flag.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only local field 0 counts, and only for a whole-object change (fieldId 0), which sets 0x1.
     */
    override fun onFieldChange(localFieldId: Int, any: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) return false
        // The only observed field is the current annotation LiveData
        any as MutableLiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 makes the next pass register field 0 on the new view model's annotation LiveData. A
     * null view model leaves nothing registered and binds every view from null values.
     */
    override fun setViewModel(value: EpubViewModel?) {
        this.viewModel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = this.viewModel
        var saveText: String? = null
        var memo: String? = null
        var color: String? = null
        var labelText: String? = null
        var pageText: String? = null
        var title: String? = null
        var underline = false

        val bindFlags = dirtyFlags and 0x7L
        if (bindFlags != 0L) {
            val annotationLive = viewModel?.currentAnnotationLive
            updateLiveDataRegistration(0, annotationLive)
            val annotation = annotationLive?.value

            memo = annotation?.memo
            labelText = annotation?.date
            color = annotation?.color
            val page = annotation?.pageNo
            title = annotation?.selectedText

            // A null memo counts as length 0; a 12-character memo formats memo_save with 12.
            val memoLength = memo?.length ?: 0
            // toString on a null pageNo yields "null", so the page label then reads "nullP"; page
            // 12 gives "12P".
            val pageString = page.toString()
            // underline holds only with a view model and a color exactly "UNDERLINE"; the same
            // value picks the memo area background and the title line color below.
            underline = if (viewModel != null && !color.isNullOrBlank()) color == "UNDERLINE" else false
            saveText = backButton.resources.getString(R.string.memo_save, memoLength)
            pageText = pageString + 'P'
        }

        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(backButton, saveText)

            val backgroundView: View = memoArea
            // The underline option gets a fixed color resource and keeps its alpha; any other
            // color is parsed as a color string.
            if (color == "UNDERLINE") {
                backgroundView.setBackgroundColor(
                    ContextCompat.getColor(backgroundView.context, R.color.white_apha30)
                )
            } else {
                // A null or blank color falls back to the KEY_HIGHLIGHT_COLOR preference, which
                // itself defaults to "#FBEDB8". Color.parseColor throws IllegalArgumentException
                // for a string it cannot read.
                val backgroundColor = if (color.isNullOrBlank()) {
                    AppPreferences.getString("KEY_HIGHLIGHT_COLOR", "#FBEDB8")
                } else {
                    color
                }
                backgroundView.setBackgroundColor(Color.parseColor(backgroundColor))
                val background = backgroundView.background

                // Dimmer highlight in night mode
                val nightMode: Boolean
                // With the system mode preference on, night mode follows UiModeManager. Otherwise
                // the stored theme index plus 1, or 1 when it is unset (-1), goes through
                // ReadingStatusOrdinals.ordinal, and a result of 0 means day and 1 means night.
                if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    nightMode = (SystemServices.get(
                        "uimode",
                        "null cannot be cast to non-null type android.app.UiModeManager"
                    ) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    val theme = ReadingStatusOrdinals.ordinal(
                        if (themeIndex >= 0) ThemeModeValues.values()[themeIndex].ordinal + 1 else 1
                    )
                    nightMode = when (theme) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Alpha is out of 255 and is set on the background drawable produced by
                // setBackgroundColor: 30 at night, 60 by day.
                background.alpha = if (nightMode) 30 else 60
            }

            TextViewBindingAdapter.setText(label, memo)

            // Each color option is bound against the annotation's current color
            ViewUtils.resetBackgroundIfDifferent(shareIcon, color, "#FBEDB8")
            ViewUtils.resetBackgroundIfDifferent(printIcon, color, "#E1EFB8")
            ViewUtils.resetBackgroundIfDifferent(undoIcon, color, "#B1E7F9")
            ViewUtils.resetBackgroundIfDifferent(redoIcon, color, "#FBBFBE")
            ViewUtils.resetBackgroundIfDifferent(boldIcon, color, "#CEC0E9")
            // The last option is paired with "UNDERLINE" rather than a hex color, the same value
            // the memo area and the title line check.
            ViewUtils.resetBackgroundIfDifferent(italicIcon, color, "UNDERLINE")

            // countView receives the annotation's date and labelView the page label ending in "P".
            TextViewBindingAdapter.setText(countView, labelText)
            TextViewBindingAdapter.setText(labelView, pageText)
            TextViewBindingAdapter.setText(underlinedTitle, title)

            val titleView = underlinedTitle
            // A transparent line hides the underline for every color except "UNDERLINE".
            val lineColor = if (underline) R.color.memocolor_underline else R.color.transparent
            titleView.setLineColor(ContextCompat.getColor(titleView.context, lineColor))
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // Views with no binding expression, placed in slots 14 to 16.
            put(R.id.cl_toolbar_area, 14)
            put(R.id.cl_color_area, 15)
            put(R.id.tv_delete, 16)
        }
    }

}

/*
 * Renders one book-list row through data binding. The constructor maps nine views out of the
 * inflated root, hands eight of them to TextCardBinding and keeps the content view here.
 * mDirtyFlags records which values need rebinding and is guarded by synchronized(this).
 * invalidateAll sets the flags and asks for a rebind. executeBindings then takes and clears the
 * flags, derives texts, a visibility and a label choice from fixed inputs, and writes them to the
 * views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.evdator.aladin.R

import app.binding.TextViewBindings
import app.util.ViewUtils
import text.CharAppender

import java.util.Objects

/**
 * Slots in bindings follow the order produced by mapBindings: slot 0 is the root ConstraintLayout,
 * slot 5 the content view kept here, and slot 8 the checkbox found through sViewIdMap; the
 * remaining slots feed the TextCardBinding constructor.
 */
class BookListItemBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : TextCardBinding(component, view, 0, bindings[3] as ImageButton, bindings[8] as CheckBox, bindings[1] as ImageView, bindings[4] as TextView, bindings[7] as TextView, bindings[6] as TextView, bindings[2] as TextView) {
    /**
     * Bit set of pending work; invalidateAll stores 0x4, and executeBindings adds 0x8, 0x80, 0x20
     * or 0x40 only to its local copy while deriving values. Every read and write happens inside
     * synchronized(this).
     */
    var mDirtyFlags: Long
    val contentView: View

    /**
     * mapBindings walks the view tree into a nine-slot array, using sViewIdMap for views that are
     * identified by id rather than by tag.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewIdMap))

    /**
     * Any nonzero flag means executeBindings still has work to do; the lock keeps this read in
     * step with the writers in invalidateAll and executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean { return false }
    override fun executeBindings() {
        var labelThreeJavaLangStringLabelThreeAndroidOptionalStringLitCommonUtilEqualsNullableLabelThreeEPUBEPUBKPCEPUBLWD = false
        var dirtyFlags: Long = 0L
        var datePublAndroidStringYyyyMmDdAFomatDatepickerJavaLangStringPubDate: String? = null
        var labelThreeLabelThreeAndroidOptionalStringLitArrayOfStringOrNull: String? = null
        var formatNumberLabelFourAndroidInputLongCastLabelFourPercentJavaLangLongStar100LongLongStar100LongValue: String? = null
        // The flags are copied and cleared in one locked step, so an invalidateAll that arrives
        // while this pass runs is kept for the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewVisibility = 0
        // Trace after invalidateAll: the flags are 0x4, and 0x4 and 0x5 is nonzero, so this block
        // runs, 0x8 and 0x80 are added, and viewVisibility becomes 8, the value of View.GONE.
        if (dirtyFlags and 0x5L != 0L) {
            datePublAndroidStringYyyyMmDdAFomatDatepickerJavaLangStringPubDate = com.google.android.material.datepicker.DateTextHelper.reformat(null, "yyyy.MM.dd a hh:mm")
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or 0x8L or 0x80L
            }
            viewVisibility = 8
        }
        if (dirtyFlags and 0x7L != 0L) {
            // EPUB items show the percent label (0x40), others the page label (0x20)
            labelThreeJavaLangStringLabelThreeAndroidOptionalStringLitCommonUtilEqualsNullableLabelThreeEPUBEPUBKPCEPUBLWD = Objects.equals(null, "EPUB") || Objects.equals(null, "EPUB_KPC") || Objects.equals(null, "EPUB_LWD")
            if (dirtyFlags and 0x7L != 0L) {
                dirtyFlags = if (labelThreeJavaLangStringLabelThreeAndroidOptionalStringLitCommonUtilEqualsNullableLabelThreeEPUBEPUBKPCEPUBLWD) dirtyFlags or 0x40L else dirtyFlags or 0x20L
            }
        }
        var formatStringL2p: String? = null
        // 0x60 covers both label bits set above; only the branch whose bit is set formats its
        // string, and the other variable stays null.
        if (dirtyFlags and 0x60L != 0L) {
            if (dirtyFlags and 0x20L != 0L) {
                formatStringL2p = CharAppender.append(1.toString(), 'p')
            }
            if (dirtyFlags and 0x40L != 0L) {
                formatNumberLabelFourAndroidInputLongCastLabelFourPercentJavaLangLongStar100LongLongStar100LongValue = CharAppender.append(0.toString(), '%')
            }
        }
        if (dirtyFlags and 0x7L != 0L) {
            // labelFour later receives the string from the branch chosen above, either the value
            // ending in '%' or the value ending in 'p'.
            labelThreeLabelThreeAndroidOptionalStringLitArrayOfStringOrNull = if (labelThreeJavaLangStringLabelThreeAndroidOptionalStringLitCommonUtilEqualsNullableLabelThreeEPUBEPUBKPCEPUBLWD) formatNumberLabelFourAndroidInputLongCastLabelFourPercentJavaLangLongStar100LongLongStar100LongValue else formatStringL2p
        }
        if (dirtyFlags and 0x5L != 0L) {
            this.backButton.visibility = viewVisibility
            ViewUtils.setHighlightIcon(this.iconImage, 0, null)
            this.contentView.visibility = viewVisibility
            TextViewBindings.setTextIfChanged(this.labelOne, null)
            TextViewBindings.setTextIfChanged(this.labelTwo, datePublAndroidStringYyyyMmDdAFomatDatepickerJavaLangStringPubDate)
            // A margin can only be set on margin layout params. The left margin is forced to 0
            // while top, right and bottom keep their current values, and requestLayout makes the
            // change take effect.
            val marginView: View = this.labelTwo
            if (marginView.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams = marginView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
                marginView.requestLayout()
            }
            TextViewBindings.setTextIfChanged(this.labelThree, null)
            this.labelThree.visibility = viewVisibility
        }
        if (dirtyFlags and 0x7L != 0L) {
            TextViewBindings.setTextIfChanged(this.labelFour, labelThreeLabelThreeAndroidOptionalStringLitArrayOfStringOrNull)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false
    }

    companion object {
        /**
         * Maps the checkbox id to slot 8 of the bindings array; the primary constructor casts that
         * slot to CheckBox.
         */
        val sViewIdMap: SparseIntArray = SparseIntArray()

        init {
            sViewIdMap.put(R.id.iv_edit_sel, 8)
        }
    }

    init {
        // The tags are cleared once mapping is done. setTag on the root then lets this binding be
        // found from its view. invalidateAll replaces the all-ones start value with 0x4 before the
        // first pass.
        mDirtyFlags = -0x1L
        this.backButton.tag = null
        this.iconImage.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.contentView = bindings[5] as View
        contentView.tag = null
        labelOne.tag = null
        labelTwo.tag = null
        labelThree.tag = null
        labelFour.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}

/*
 * Groups static helpers, exposed to Java through @JvmStatic, for three kinds of work: a coroutine
 * scope kept in a ViewModel's tag map, small checks and rounding, and view styling that picks
 * drawables and tints from string codes or puts a span on the first match of a keyword in a
 * TextView's text. The file-level suppression is what lets the code reach the internal
 * ViewModel.getTag, setTagIfAbsent, CloseableCoroutineScope and kotlin.Result.Failure. failure and
 * throwOnFailure work as a pair: the first wraps a Throwable and the second rethrows it. The
 * helpers share no state, and every keyword helper needs the TextView's text to already be a
 * Spannable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.evdator.aladin.R

import app.deeplink.BaselineShiftSpan

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * View, text and coroutine helpers of the app. (The shrinker had merged a Gson object constructor
 * and a Play services flag reader into this class; they stay in their libraries.)
 */
open class ViewUtils() {

    companion object {
        /**
         * This is the same key androidx uses for viewModelScope, so both calls see one shared
         * scope per ViewModel.
         */
        private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

        @JvmStatic
        fun ViewModel.getOrCreateViewModelScope(): CoroutineScope {
        // setTagIfAbsent returns whatever value is already stored under the key, so two callers
        // racing here both get one scope. The SupervisorJob keeps one failed child from cancelling
        // its siblings, and the scope is closed when the ViewModel is cleared.
        return this.getTag<CoroutineScope>(JOB_KEY)
            ?: this.setTagIfAbsent(JOB_KEY, CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

        /**
         * The return type is Any because the Failure box stands in for a Result value;
         * throwOnFailure unwraps it.
         */
        @JvmStatic
        fun failure(exception: Throwable): Any = Result.Failure(exception)

        @JvmStatic
        fun checkArgument(z: Boolean) {
            if (!z) {
                // The exception carries no message, so callers learn only that some argument check
                // failed.
                throw IllegalArgumentException()
            }
        }

        /**
         * This is a linear scan that returns true on the first match; an empty array gives false.
         */
        @JvmStatic
        fun contains(values: IntArray, value: Int): Boolean {
            for (item in values) {
                if (item == value) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        inline fun areEqual (first: Any?, second: Any?): Boolean {
            // The === check covers both-null and same-instance cases before equals is called, so
            // equals never runs on a null receiver.
            return first === second || (first != null && first == second)
        }

       @JvmStatic
       inline fun Fragment.findNavControllerOf(): NavController = NavHostFragment.findNavController(this)

    @JvmStatic
    fun reformatDate(originalDate: String?, newPattern: String?): String? {
        return try {
            // The input must match this pattern in the default locale. A null date, a null or bad
            // newPattern, or text of another shape all throw, and the catch below returns the
            // input unchanged.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(originalDate)
                ?.let {
                    SimpleDateFormat(newPattern).format(it)
                } ?: originalDate
        } catch (e: Exception) {
            originalDate
        }
    }

    // Rounds to the nearest Int, clamping to the Int range; NaN is rejected.
    @JvmStatic
    fun roundDoubleToInt(f: Double): Int {
        if(java.lang.Double.isNaN(f)) {
            throw java.lang.IllegalArgumentException("Cannot round NaN value.")
        }

        // Clamping comes before rounding, so 3.0e10 gives Int.MAX_VALUE instead of a wrapped
        // Long-to-Int value.
        if(f > Int.MAX_VALUE) {
            return Int.MAX_VALUE
        }
        if(f < Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }

        // Ties round toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
        return java.lang.Math.round(f).toInt()
    }

    // Here we use java.lang.Math.round() to round to the nearest integer,
    // with ties being rounded up; NaN is rejected.
    @JvmStatic
    fun roundFloatToInt(f: Float): Int {
        if(java.lang.Float.isNaN(f)) {
            throw java.lang.IllegalArgumentException("Cannot round NaN value.")
        }
        return java.lang.Math.round(f)
    }

    // Returns the next power of two.
    // Returns the input if it is already power of 2.
    @JvmStatic
    fun nextPowerOfTwo(n: Int) : Int {
        // The shift is 1 shl (32 - leadingZeros(n - 1)). For n = 5, 4 has 29 leading zeros, so 1
        // shl 3 = 8. For n = 8, 7 also has 29, so the result is 8. For n = 1, 0 has 32, so the
        // result is 1.
        return 1 shl 32 - Integer.numberOfLeadingZeros(n - 1)
    }

    @JvmStatic
    fun setHighlightIcon(view: ImageView, type : Int, color : String?) {
        // Type 0 ignores the color. Types 1 and 2 match the color string exactly and
        // case-sensitively, and an unknown color falls back to the _y drawable. Any other type
        // leaves the image as it is.
        when(type) {
            0 -> {
               view.setImageResource(R.drawable.icon_bookmark_sm)
            }
            1 -> {
                when (color) {
                    "#FBEDB8" -> view.setImageResource(R.drawable.icon_highlight_y)
                    "#E1EFB8" -> view.setImageResource(R.drawable.icon_highlight_g)
                    "#B1E7F9" -> view.setImageResource(R.drawable.icon_highlight_b)
                    "#FBBFBE" -> view.setImageResource(R.drawable.icon_highlight_pk)
                    "#CEC0E9" -> view.setImageResource(R.drawable.icon_highlight_pp)
                    "UNDERLINE" -> view.setImageResource(R.drawable.img_underline)
                    else -> view.setImageResource(R.drawable.icon_highlight_y)
                }
            }
            2 -> {
                when (color) {
                    "#FBEDB8" -> view.setImageResource(R.drawable.icon_memo_y)
                    "#E1EFB8" -> view.setImageResource(R.drawable.icon_memo_g)
                    "#B1E7F9" -> view.setImageResource(R.drawable.icon_memo_b)
                    "#FBBFBE" -> view.setImageResource(R.drawable.icon_memo_pk)
                    "#CEC0E9" -> view.setImageResource(R.drawable.icon_memo_pp)
                    "UNDERLINE" -> view.setImageResource(R.drawable.img_underline)
                    else -> view.setImageResource(R.drawable.icon_memo_y)
                }
            }
        }
    }

    @JvmStatic
    fun resetBackgroundIfDifferent(view: ImageView, a: String?, color: String) {
        if (a != color) {
            // A null value compared with a non-null color counts as different, so the background
            // is cleared.
            view.setBackgroundResource(0)
        }
    }

    @JvmStatic
    fun setTintForDarkTheme(view: ImageView, tintColor : String) {
        // Only the exact lowercase "#ffffff" gets the tint list. Any other string passes null,
        // which removes a tint set by an earlier call.
        ImageViewCompat.setImageTintList(view, when (tintColor) {
            "#ffffff" -> ContextCompat.getColorStateList(view.context, R.color.dark_theme_tint_color)
            else -> null
        })
    }

    // Always fails: the near text it needs is never supplied.
    @JvmStatic
    fun highlightNearText(view: TextView,text: String?) {
        throw NullPointerException("nearText")
    }

    @JvmStatic
    fun setSelectedState(view: View, isSelected: Boolean) {
        view.isSelected = isSelected
    }
    @JvmStatic
    fun setKeywordAlpha(view: TextView, keyword: String, alpha: Float) {
        // Clamps to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
        val alphaValue = when {
            alpha < 0f -> 0f
            alpha > 1f -> 1f
            else        -> alpha
        }

        view.text.let { text ->
          val start = (text as Spannable).indexOf(keyword)
          // Only the first occurrence of the keyword gets the span, and the keyword must occur in
          // the text.
          val end = start + keyword.length
          text.setSpan(BaselineShiftSpan(alphaValue), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    @JvmStatic
    fun setKeywordColor(view: TextView, keyword: String, color: Int) {
        val spannableString = view.text as Spannable
        // The cast above throws ClassCastException unless the text was set as a Spannable.
        val keywordStartIndex = spannableString.indexOf(keyword)
        val keywordEndIndex = keywordStartIndex + keyword.length

        // With EXCLUSIVE_INCLUSIVE, text typed directly after the keyword also takes the color,
        // while text typed before it does not.
        spannableString.setSpan(
            ForegroundColorSpan(color), // 원하는 색상으로 변경
            keywordStartIndex,
            keywordEndIndex,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
    @JvmStatic
    fun setKeywordRelativeSize(view: TextView, keyword: String, proportion: Float) {
        val text = view.text as Spannable
        val start = text.indexOf(keyword)
        val end = start + keyword.length

        // The proportion scales the font size, so 1.5 draws the keyword at 150% of the surrounding
        // text.
        text.setSpan(
            RelativeSizeSpan(proportion),
            start,
            end,
            0
        )
    }
    @JvmStatic
    fun setKeywordStyle(view: TextView, keyword: String, style: Int) {
        val text = view.text as Spannable
        val start = text.indexOf( keyword)
        val end = start + keyword.length

        // style takes a Typeface style constant, such as bold or italic.
        text.setSpan(
            StyleSpan(style),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Any value that is not a Failure box passes through silently.
        if (result is Result.Failure) {
            throw result.exception
        }
    }

}


}

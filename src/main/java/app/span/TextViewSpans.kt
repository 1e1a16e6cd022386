package app.span

import android.widget.TextView
import app.util.ViewUtils

// The keyword span helpers called on a TextView: each marks the first place the keyword stands in
// the view's (spannable) text; ViewUtils sets the span.

fun TextView.setKeywordColor(keyword: String, color: Int) = ViewUtils.setKeywordColor(this, keyword, color)

fun TextView.setKeywordRelativeSize(keyword: String, proportion: Float) =
    ViewUtils.setKeywordRelativeSize(this, keyword, proportion)

fun TextView.setKeywordAlpha(keyword: String, alpha: Float) = ViewUtils.setKeywordAlpha(this, keyword, alpha)

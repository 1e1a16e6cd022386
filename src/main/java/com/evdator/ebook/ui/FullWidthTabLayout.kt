/*
 * A TabLayout that, on every measure pass before TabLayout measures, gives each tab a minimum
 * width of the screen width (not this view's width) divided by the tab count.
 */
package com.evdator.ebook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class FullWidthTabLayout(context: Context, attrs: AttributeSet?)
    : TabLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        (getChildAt(0x00) as ViewGroup).run ViewGroup@{
            if (childCount != 0x00) {
                val sw = this@FullWidthTabLayout.context.resources.displayMetrics.widthPixels
                // This is integer division: 1080 px over 4 tabs gives 270, and over 7 tabs gives
                // 154.
                val tabMinWidth = sw / childCount
                if (childCount > 0x00) {
                    var i = 0x00
                    do {
                        this@ViewGroup.getChildAt(i++).minimumWidth = tabMinWidth
                    } while (i < childCount)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

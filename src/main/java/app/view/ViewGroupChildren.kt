package app.view

import android.view.ViewGroup

/** The child indexes of this group from start up to (not including) its child count. */
fun ViewGroup.iterateChildren(start: Int): IntRange = start until childCount

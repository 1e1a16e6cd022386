package app.extension

import androidx.recyclerview.widget.RecyclerView

/** A string resource read through the row's own context. */
fun RecyclerView.ViewHolder.getItemString(resId: Int): String = itemView.context.getString(resId)

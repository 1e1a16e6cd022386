package com.evdator.ebook.ui.purchase.search

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchToolbarBinding

// The search screen names the views of purchase_search_activity by what they do; the binding keeps
// the names of their ids. Each name here is the binding field that SearchHistoryBinding fills from
// the view of that id.

/** et_search: the search field. */
val SearchToolbarBinding.searchEditText: EditText get() = etSearch

/** btn_clear: clears the field; shown while it holds text. */
val SearchToolbarBinding.clearButton: ImageButton get() = btnDelete

/** btn_search: searches the field's text. */
val SearchToolbarBinding.searchButton: ImageButton get() = ib_search_x

/** ll_search_history_remove_all: deletes the whole history. */
val SearchToolbarBinding.historyContainer: LinearLayout get() = llSearch

/** cl_top_area: the history header (label and "delete all"). */
val SearchToolbarBinding.topArea: ConstraintLayout get() = clEmptyArea

/** history_list: the search history. */
val SearchToolbarBinding.searchBookList: RecyclerView get() = rvSearch

/** recycler_view_list: the search results (or the read books found offline). */
val SearchToolbarBinding.historyList: RecyclerView get() = rvSearchText

/** gp_no_data: the "nothing found" image and text. */
val SearchToolbarBinding.emptyGroup: Group get() = clEmptySearchArea

/** tv_empty: the "nothing found" / "no history" message. */
val SearchToolbarBinding.allDeleteText: TextView get() = tvAllDelTextList

package app.home2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualTextBinding
import app.databinding.SwipeListBinding

// The recommendation list names the views of home_recommend_fragment by what they show; the binding
// keeps the names of their ids.

/** recycler_view_list (inside sr_area): the first page of recommended books. */
val SwipeListBinding.recyclerView: RecyclerView get() = searchList

/** The included list_empty_view: shown when there is no book to list. */
val SwipeListBinding.emptyState: DualTextBinding get() = dualText

/** recycler_view_list of read_note_fragment: the reading-notes list. */
val app.databinding.NoteBookBinding.recyclerView: RecyclerView get() = searchList

// Stands in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// part of Kotlin) generated for layout activity_lounge_book_discussion_list: each property is the activity's view
// with that id, looked up when read.
package kotlinx.android.synthetic.main.activity_lounge_book_discussion_list

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evdator.aladin.R

val Activity.iv_toolbar_back: ImageView get() = findViewById(R.id.iv_toolbar_back)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
val Activity.sv_discussion: NestedScrollView get() = findViewById(R.id.sv_discussion)
val Activity.cl_cover_area: ConstraintLayout get() = findViewById(R.id.cl_cover_area)
val Activity.iv_meta_cover: ImageView get() = findViewById(R.id.iv_meta_cover)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_author: TextView get() = findViewById(R.id.tv_author)
val Activity.tv_publish: TextView get() = findViewById(R.id.tv_publish)
val Activity.ll_book_discussion_count_area: LinearLayout get() = findViewById(R.id.ll_book_discussion_count_area)
val Activity.tv_find_my_book_discussion: TextView get() = findViewById(R.id.tv_find_my_book_discussion)
val Activity.cl_edit_text_area: ConstraintLayout get() = findViewById(R.id.cl_edit_text_area)
val Activity.et_discussion_text: EditText get() = findViewById(R.id.et_discussion_text)
val Activity.tv_discussion_add: TextView get() = findViewById(R.id.tv_discussion_add)
val Activity.ll_discussion_info_area: LinearLayout get() = findViewById(R.id.ll_discussion_info_area)
val Activity.ll_discussion_info_show_area: LinearLayout get() = findViewById(R.id.ll_discussion_info_show_area)
val Activity.cl_book_discussion_list_area: LinearLayout get() = findViewById(R.id.cl_book_discussion_list_area)
val Activity.rv_discussion_list: RecyclerView get() = findViewById(R.id.rv_discussion_list)
val Activity.cl_empty_list_area: ConstraintLayout get() = findViewById(R.id.cl_empty_list_area)
val Activity.iv_gotop: ImageView get() = findViewById(R.id.iv_gotop)
val Activity.private_area: LinearLayout get() = findViewById(R.id.private_area)
val Activity.rg_private_status: RadioGroup get() = findViewById(R.id.rg_private_status)
val Activity.rb_open: RadioButton get() = findViewById(R.id.rb_open)
val Activity.rb_close: RadioButton get() = findViewById(R.id.rb_close)

package app.report

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogButtonsBinding
import app.databinding.ReportBinding
import app.databinding.ReportListBinding
import app.report.ReadReportViewModel.OnReportData
import com.evdator.aladin.R

// The names the record screen gives the views of its binding (read_report_fragment with its two
// includes, report_best_category and purchase_empty_view), each the view of that id.

/** tv_show_ebook */
val ReportListBinding.ebookTab: TextView get() = coverView
/** tv_show_audio */
val ReportListBinding.audioTab: TextView get() = publisherView
/** btn_move_readbook_cate */
val ReportListBinding.filterButton: Button get() = actionButton
/** cl_report_empty_area */
val ReportListBinding.emptyView: ConstraintLayout get() = headerLayout
/** Report_Read_Best_Section_Container */
val ReportListBinding.listLayout: ConstraintLayout get() = contentLayout
/** tv_UserRead_Best */
val ReportListBinding.mostReadBook: TextView get() = likeView
/** tv_SectionOneName */
val ReportListBinding.firstCategory: TextView get() = titleView
/** tv_SectionTwoName */
val ReportListBinding.secondCategory: TextView get() = dateView
/** tv_SectionThreeName */
val ReportListBinding.thirdCategory: TextView get() = writerView
/** Report_Read_Best_Section_List_Container */
val ReportListBinding.categoryList: RecyclerView get() = reportList

/** btn_move_readbook */
val DialogButtonsBinding.moreButton: Button get() = closeButton
/** tv_no_data */
val DialogButtonsBinding.emptyMessage: TextView get() = titleText
/** iv_no_data, which the binding does not keep */
val DialogButtonsBinding.emptyIcon: ImageView get() = root.findViewById(R.id.iv_no_data)

/** tv_reading_time_time */
val ReportBinding.tvReadingTimeTime: TextView get() = root.findViewById(R.id.tv_reading_time_time)

val OnReportData.Error.throwable: Throwable get() = error
val OnReportData.Success.data get() = result

/** btn_move_readbook, as the book-report tab's empty state names it */
val DialogButtonsBinding.emptyActionView: Button get() = closeButton

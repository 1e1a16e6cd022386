/*
 * Packs many small reactive and UI callbacks into one object, with its behaviour chosen by an
 * integer branch code and the object it works on passed in as target. The same instance can serve
 * as an RxJava Function, Predicate or Consumer, a Realm transaction or a NestedScrollView scroll
 * listener. Each entry point switches on branch and casts target and the incoming value to the
 * types that branch expects. Branch codes mean different things in different entry points, so a
 * handler must be built with the code that matches the method it will be called through. Several
 * accept branches first strip progress overlays from an activity's content view, then report an
 * error or render a result.
 */
package app.callback

import android.animation.ObjectAnimator
import android.app.UiModeManager
import android.content.Intent
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.widget.NestedScrollView

import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.MainActivity
import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqDelDownBook
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResAppDeclaration
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.response.ResGetRecordYearReadBookList
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.db.data.CategorySelectType
import com.evdator.ebook.db.data.Device
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.evdator.ebook.ui.setting.OpenLicenseActivity
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import app.home.category.HomeCategoryViewModel
import app.util.ViewUtils
import app.image.LibrarySync
import app.readingtime.BookEntry
import app.deeplink.ThemeHelper
import app.config.AppGlobals
import app.data.AppPreferences
import app.bookreport.ReportViewModel
import app.book.list.BookListItemViewHolder
import app.theme.ThemeModeValues
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.realm.Realm
import io.realm.RealmQuery

/**
 * target is cast to a different type in each branch, so pairing a branch code with the wrong
 * target fails with a ClassCastException when the callback runs, not at construction. branch is
 * never checked against a known set, and any unmatched code falls to the else case of whichever
 * method is called.
 */
class CallbackHandler(
    @JvmField val target: Any,
    @JvmField val branch: Int
) : Function<Any, Any>, Predicate<Any>, Consumer<Any>, Realm.Transaction, NestedScrollView.OnScrollChangeListener {

    // Replaces all stored devices with the captured list
    override fun execute(realm: Realm) {
        // branch is not consulted here. Because of erasure, the cast to List<Device> is not
        // checked element by element.
        val list = target as List<Device>
        // The delete and the insert run in the same Realm transaction, so they commit together and
        // the table ends up holding only the captured devices. An empty list leaves it empty.
        realm.where(Device::class.java).findAll().deleteAllFromRealm()
        realm.insert(list)
    }

    /**
     * Branches 1 and 5 pass back a request or response object. Every other code ends in the
     * delete-download request, so its output is whatever HomeAPI.requestDelDownload returns.
     */
    override fun apply(input: Any): Any = when (branch) {
        1 -> {
            val self = target as ReqSetReadBookUpdate.Book
            val resultObject = input as ResSetReadBookUpdate
            val book = resultObject.book
            // When the response carries no book, the request book keeps its previous seq. Either
            // way the request object flows on, not the response.
            if (book != null) {
                self.seq = book.seq
            }
            self
        }
        5 -> {
            val self = target as HomeCategoryViewModel
            val resultObject = input as HomeAPI.CategoryBookList
            // Null or blank base URLs are ignored, so the values already held by LibrarySync and
            // in preferences stay as they were.
            if (!resultObject.imageBaseUrl.isNullOrBlank()) {
                LibrarySync.setImageBaseUrl(resultObject.imageBaseUrl.toString())
                AppPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl)
            }
            // Only the book list of the first entry is numbered. Three books there get ranks 1, 2
            // and 3. first() throws NoSuchElementException when books is empty.
            if (self.categoryType == CategorySelectType.POPULAR) {
                // Popular books are ranked by their position in the list
                resultObject.books.first().book.forEachIndexed { index, item ->
                    item.rank = index + 1
                }
            }
            resultObject
        }
        else -> {
            // target is the string handed to requestDelDownload together with the incoming
            // request, and this branch changes neither of them.
            val self = target as String
            HomeAPI().requestDelDownload(self, input as ReqDelDownBook)
        }
    }

    /**
     * Exception is declared because RxJava's Predicate.test may throw. Whatever
     * checkDeclarationResult throws reaches the stream as an error.
     */
    @Throws(Exception::class)
    override fun test(input: Any): Boolean = when (branch) {
        3 -> {
            val self = target as API
            val resultObject = input as ResAppDeclaration
            self.checkDeclarationResult(resultObject)
        }
        else -> {
            // Every code other than 3 lands here. An entry passes only when its primaryKey equals
            // this holder's bookCode, and since this is an equals comparison, two nulls also
            // match.
            val self = target as BookListItemViewHolder
            val resultObject = input as BookEntry
            resultObject.primaryKey == self.bookCode
        }
    }

    /**
     * Branches 0, 2, 10 and 15 ignore value and act only on target. The rest cast value to a
     * Throwable or a response type, and that cast throws if the type differs.
     */
    override fun accept(value: Any) {
        when (branch) {
            0 -> {
                val self = target as BookEntry
                // Status 4 is reported through onDownloadFinished and any other status through
                // onDownloadStarted. In both cases the entry is removed from DownloadManager only
                // after the listener has been told.
                if (self.status == 4) {
                    AppGlobals.bdbListener.onDownloadFinished(self)
                } else {
                    AppGlobals.bdbListener.onDownloadStarted(self)
                }
                DownloadManager.removeItem(self)
            }
            2 -> {
                val self = target as MainActivity
                self.moveLogin()
            }
            7 -> {
                val self = target as LoginActivity
                val valueObject = value as Throwable
                val dv = self.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // Children are walked from last to first, so removing one does not shift the
                // indexes still to be visited. Every view tagged progress_2312731 is removed, not
                // only the first.
                for (index in dv.childCount - 1 downTo 0) {
                    val v = dv.getChildAt(index)
                    if (v != null && "progress_2312731" == v.tag) {
                        dv.removeView(v)
                    }
                }
                // The overlay is cleared first, so the progress view is already gone when
                // handleLoginError runs.
                self.handleLoginError(valueObject)
            }
            9 -> {
                val self = target as ReportViewModel
                val resultObject = value as ResGetReadingNoteBookAnnotationList
                // noteList always receives the full response, even when only a filtered subset is
                // displayed.
                self.noteList = resultObject.notes
                val filtered = ArrayList<Note>()
                var itemList: List<Note>? = filtered
                // With isAdd set, only notes whose type is not 0 are shown, so types 0, 1 and 2
                // leave two notes. Otherwise the unfiltered list, which may be null, is shown.
                if (self.data.isAdd) {
                    if (!self.noteList.isNullOrEmpty()) {
                        for (note in self.noteList) {
                            if (note.type != 0) {
                                filtered.add(note)
                            }
                        }
                    }
                } else {
                    itemList = self.noteList
                }
                // isFavorite is posted as false when there is something to show, and as true when
                // the shown list is null or empty. isLoading ends false either way.
                if (!itemList.isNullOrEmpty()) {
                    self.isFavorite.postValue(false)
                    // setValue updates the LiveData synchronously and must run on the main thread,
                    // unlike the postValue calls around it. sortNotes runs only after the list has
                    // been set.
                    self.noteListLive.setValue(itemList)
                    self.sortNotes()
                    self.isLoading.postValue(false)
                } else {
                    self.isFavorite.postValue(true)
                    self.isLoading.postValue(false)
                }
            }
            // Each call rewrites the label and the remaining and active counts, so the snackbar
            // reflects DownloadManager at the moment of the call.
            10 -> {
                val self = target as DownloadSnackbar
                self.tvLabel.setText(self.getString(R.string.download_snacbar))
                self.tvDownloadCnt.setText(
                    self.getString(
                        R.string.download_snacbar_list,
                        DownloadManager.getRemainingCount(),
                        DownloadManager.activeCount
                    )
                )
                val rootView = self.view
                if (rootView != null) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so the snackbar view hides once
                    // DownloadManager is empty. A null view skips this step.
                    rootView.visibility = if (DownloadManager.isEmpty()) 8 else 0
                }
            }
            11 -> {
                val self = target as ReportTotalReadBookListActivity
                val resultObject = value as ResGetRecordYearReadBookList
                // The year is read from the period at index 9, so the response must hold at least
                // ten periods, and that period's year must be non-null and numeric.
                self.year = resultObject.periods[9].year!!.toInt()
                // Only months elapsed so far count in the base year. When year equals baseYear and
                // month is 6, the total is divided by 6, and any other year divides by 12.
                val monthCount = if (self.year == self.baseYear) {
                    self.month.toInt()
                } else {
                    12
                }
                val tv = self.binding.subtitleText
                val year = self.year.toString() + "년"
                tv.setText(year)
                val tv2 = self.binding.unitText
                val unitText_ = self.getString(R.string.purchase_reading_data_year_reading_time)
                val unitText_2 = String.format(unitText_, Integer.valueOf(self.year))
                tv2.setText(unitText_2)
                val tv3 = self.binding.dateText
                val dateText_ = self.getString(R.string.purchase_reading_data_year_reading_count)
                val dateText_2 = String.format(dateText_, Integer.valueOf(self.year))
                tv3.setText(dateText_2)
                Log.e("asdf", "total: " + resultObject.total + ", month: " + monthCount)
                // With a total of 24 and monthCount 6, the average is 4. format keeps this as text
                // for the labels and is parsed back with toFloat for the height of the dashed
                // average line.
                val format = (resultObject.total!! / monthCount).toString()
                val tv4 = self.binding.labelText
                tv4.setText(format)
                val tv5 = self.binding.titleText
                val tStr = "월 평균 ${format}권"
                tv5.setText(tStr)
                val tv6 = self.binding.valueText
                tv6.setText(resultObject.total.toString())
                val valuesTime = ArrayList<BarEntry>()
                for (period in resultObject.periods) {
                    // Each period becomes one bar at its month number, so bars are placed by month
                    // value, not by list position.
                    valuesTime.add(BarEntry(period.month!!.toFloat(), period.total.toFloat()))
                }
                val tv7 = self.binding.countText
                // The reading-time text comes only from the first period, while the chart uses all
                // periods.
                val treadingtime = resultObject.periods[0].treadingtime
                tv7.setText(treadingtime)
                // Both keyword colours resolve the same attribute. When it points at a resource,
                // the colour is loaded through ContextCompat; otherwise the raw data value is used
                // as the colour.
                val hourColor = TypedValue()
                self.theme.resolveAttribute(R.attr.black_white_apha60, hourColor, true)
                ViewUtils.setKeywordColor(
                    self.binding.countText, "시간",
                    if (hourColor.resourceId == 0) hourColor.data else androidx.core.content.ContextCompat.getColor(self, hourColor.resourceId)
                )
                val minuteColor = TypedValue()
                self.theme.resolveAttribute(R.attr.black_white_apha60, minuteColor, true)
                ViewUtils.setKeywordColor(
                    self.binding.countText, "분",
                    if (minuteColor.resourceId == 0) minuteColor.data else androidx.core.content.ContextCompat.getColor(self, minuteColor.resourceId)
                )
                val countText = self.binding.countText
                // The hour and minute keywords are drawn at half the size of the surrounding count
                // text.
                ViewUtils.setKeywordRelativeSize(countText, "시간", 0.5f)
                val countText2 = self.binding.countText
                ViewUtils.setKeywordRelativeSize(countText2, "분", 0.5f)
                val dataSet = BarDataSet(valuesTime, "evdator")
                // Flat line at the monthly average across all twelve months
                val blankEntries = ArrayList<Entry>()
                // The line always spans x 1 to 12, even when fewer periods came back, while the
                // bars cover only the months returned.
                var monthIndex = 1
                while (monthIndex <= 12) {
                    blankEntries.add(Entry(monthIndex.toFloat(), format.toFloat()))
                    monthIndex += 1
                }
                val blankDataSet = LineDataSet(blankEntries, "evdator")
                dataSet.label = ""
                blankDataSet.label = ""
                // The stack label is the data set's stack size as text, and both data set labels
                // are then blanked.
                dataSet.stackLabels = arrayOf(dataSet.stackSize.toString())
                dataSet.setDrawValues(true)
                dataSet.setColor(androidx.core.content.ContextCompat.getColor(self, if (ThemeHelper.isNightModeEnabled) R.color.white_apha20 else R.color.black_apha20))
                blankDataSet.setColor(ThemeHelper.getMainColorInt())
                blankDataSet.setDrawCircles(false)
                blankDataSet.setDrawCircleHole(false)
                blankDataSet.enableDashedLine(8f, 8f, 0f)
                val collected = ThemeHelper.getMainColorInt()
                blankDataSet.setCircleColor(collected)

                // A colour int of 0 is fully transparent, so no numbers appear over the average
                // line, while the bars still draw their values.
                blankDataSet.setValueTextColor(0)
                val array = arrayOf<IBarDataSet>(dataSet)
                val barData = BarData(*array)
                barData.barWidth = 0.2f
                val blankArray = arrayOf<ILineDataSet>(blankDataSet)
                val blankData = LineData(*blankArray)
                val combinedData = CombinedData()
                // CombinedData holds line and bar data separately, so setting one does not replace
                // the other and both layers are drawn.
                combinedData.setData(blankData)
                combinedData.setData(barData)
                val chart = self.binding.chart
                val chart2 = chart.xAxis
                // The x axis is padded by 0.1 beyond the first and last bar months. With months 1
                // to 12, it runs from 0.9 to 12.1.
                val axisMinimum = dataSet.xMin - 0.1f
                chart2.setAxisMinimum(axisMinimum)
                val chart3 = chart.xAxis
                val axisMaximum = dataSet.xMax + 0.1f
                chart3.setAxisMaximum(axisMaximum)
                chart.description.isEnabled = false
                chart.setPinchZoom(false)
                chart.setDrawBarShadow(false)
                chart.setDrawGridBackground(false)
                val leftAxis = chart.axisLeft
                // The left axis starts at zero, so bar heights are measured from a zero baseline.
                val mAxisMinimum = 0f
                leftAxis.setAxisMinimum(mAxisMinimum)
                leftAxis.setDrawLabels(true)
                leftAxis.setDrawGridLines(true)
                leftAxis.setDrawAxisLine(false)
                val leftTextColor: Int
                if (ThemeHelper.isNightModeEnabled) {
                    leftAxis.setGridColor(androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.white_apha20))
                    leftAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.white_apha20))
                    leftTextColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.white)
                } else {
                    leftAxis.setGridColor(androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.black_apha20))
                    leftAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.black_apha10))
                    leftTextColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.black)
                }
                leftAxis.textColor = leftTextColor
                val xAxis3 = chart.xAxis
                xAxis3.D = 2
                xAxis3.setGranularity(0f)
                xAxis3.setDrawAxisLine(true)
                xAxis3.setDrawGridLines(false)
                xAxis3.setDrawLabels(true)
                val xTextColor: Int
                if (ThemeHelper.isNightModeEnabled) {
                    xTextColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.white)
                } else {
                    xTextColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.black)
                }
                xAxis3.textColor = xTextColor
                // A count of 12 with force set to true spreads exactly twelve labels evenly across
                // the padded axis range.
                xAxis3.setLabelCount(12, true)
                xAxis3.setTextSize(12f)
                // Reset zoom and translation of the chart
                val matrix = chart.p0
                val viewPort = chart.y
                viewPort.g = 1.0f
                viewPort.e = 1.0f
                matrix.set(viewPort.a)
                val mFitScreenMatrix = viewPort.n
                // The nine-value buffer is zeroed before getValues fills it. refresh runs only
                // after the edited values are written back, and notifyDataSetChanged follows it.
                for (index in 0..8) {
                    mFitScreenMatrix[index] = 0f
                }
                matrix.getValues(mFitScreenMatrix)
                mFitScreenMatrix[2] = 0f
                mFitScreenMatrix[5] = 0f
                mFitScreenMatrix[0] = 1f
                mFitScreenMatrix[4] = 1f
                matrix.setValues(mFitScreenMatrix)
                chart.y.refresh(matrix, chart, false)
                chart.notifyDataSetChanged()
                chart.postInvalidate()
                val rightAxis = chart.axisRight
                rightAxis.isEnabled = false
                // With touch off, pinch and drag cannot move the chart away from the reset view.
                chart.setTouchEnabled(false)
                val chartAnimator = chart.z
                ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f).apply {
                    duration = 1000L
                    addUpdateListener(chartAnimator.a)
                    start()
                }
                val legend = chart.legend
                legend.isEnabled = false
                legend.setTextSize(15f)
                val b2: Boolean
                // The legend colour is decided here, apart from ThemeHelper.isNightModeEnabled
                // used above. With the system-mode preference set, UiModeManager night mode 2
                // (MODE_NIGHT_YES) means dark.
                if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = Evdator.getInstance()
                        .getSystemService("uimode") as UiModeManager
                    val nightMode = uiModeManager.getNightMode()
                    b2 = nightMode == 2
                } else {
                    val themeMode = AppPreferences.preferences.getInt(
                        "KEY_APP_THEME",
                        -1
                    )
                    // Absent a stored theme, the default of -1 falls back to LIGHT. An index past
                    // the end of ThemeModeValues.values() throws.
                    val theme = if (themeMode >= 0) ThemeModeValues.values()[themeMode] else ThemeModeValues.LIGHT
                    // This when has no else, so it compiles only while LIGHT and DARK are the only
                    // ThemeModeValues. A new value would have to be handled here.
                    b2 = when (theme) {
                        ThemeModeValues.LIGHT -> false
                        ThemeModeValues.DARK -> true
                    }
                }
                if (b2) {
                    legend.textColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.white)
                } else {
                    legend.textColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.black)
                }
                legend.setWordWrapEnabled(true)
                // Data is set only after the axes, animation and legend are configured, and
                // invalidate then redraws the chart with it.
                chart.setData(combinedData)
                chart.setFitsSystemWindows(true)
                chart.invalidate()
                self.binding.chart.setDrawValueAboveBar(true)
                self.binding.chart.invalidate()
                // The progress overlay is removed last, after the chart has been filled.
                val dv2 = self.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                for (index in dv2.childCount - 1 downTo 0) {
                    val v = dv2.getChildAt(index)
                    if (v != null && "progress_2312731" == v.tag) {
                        dv2.removeView(v)
                    }
                }
            }
            12 -> {
                val self = target as LoungeBookReportDetailActivity
                val valueObject = value as Throwable
                // The private area is hidden and overlays are cleared before
                // LibrarySync.handleError receives the error.
                self.findViewById<View>(R.id.private_area).setVisibility(8)
                val dv3 = self.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                for (index in dv3.childCount - 1 downTo 0) {
                    val v = dv3.getChildAt(index)
                    if (v != null && "progress_2312731" == v.tag) {
                        dv3.removeView(v)
                    }
                }
                LibrarySync.handleError(self, valueObject)
            }
            // Unlike branch 12, this branch removes no progress overlay before the error is
            // handled.
            14 -> {
                val self = target as LoungeDiscussionDetailActivity
                val valueObject = value as Throwable
                self.findViewById<View>(R.id.private_area).setVisibility(8)
                LibrarySync.handleError(self, valueObject)
            }
            // This branch only removes progress overlays, and the incoming value is not used.
            15 -> {
                val self = target as DeviceManagerActivity
                val dv4 = self.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                for (index in dv4.childCount - 1 downTo 0) {
                    val v = dv4.getChildAt(index)
                    if (v != null && "progress_2312731" == v.tag) {
                        dv4.removeView(v)
                    }
                }
            }
            else -> {
                // Every accept code not listed above, 1 included, lands here and expects an
                // OpenLicenseActivity target and a Throwable value.
                val self = target as OpenLicenseActivity
                val valueObject2 = value as Throwable
                val dv5 = self.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                for (index in dv5.childCount - 1 downTo 0) {
                    val v = dv5.getChildAt(index)
                    if (v != null && "progress_2312731" == v.tag) {
                        dv5.removeView(v)
                    }
                }
                LibrarySync.handleError(self, valueObject2)
            }
        }
    }

    // Shows the "go to top" button once scrolled past 100px, unless the private area is shown
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // branch is not consulted, so any handler whose target is a LoungeBookReportListActivity
        // works as this listener.
        val self = target as LoungeBookReportListActivity
        // While the private area is visible, the button keeps whatever state it had. Because the
        // test is strictly greater, a scrollY of 100 hides it and 101 shows it.
        if (self.findViewById<View>(R.id.private_area).visibility != View.VISIBLE) {
            self.findViewById<ImageView>(R.id.iv_gotop).visibility = if (scrollY > 100) View.VISIBLE else View.GONE
        }
    }
}

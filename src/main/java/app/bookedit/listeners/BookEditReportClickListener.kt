/*
 * Handles the report control on the book edit screen. Action 0 opens either the report writing
 * screen or the report detail screen for the selected book, and any other action scrolls the list
 * down. The selected book's readBook data picks the screen: a count below 1 leads to writing,
 * which is allowed only when finishread is positive, and a count of 1 or more leads to the detail
 * screen.
 */
package app.bookedit.listeners

import com.evdator.ebook.ui.EvdatorActivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.evdator.aladin.R
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

class BookEditReportClickListener(@JvmField val activity: BookEditActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                //인터넷 연결 상태 확인
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val fourg = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val LTE = cm.getNetworkInfo(7);

                // A null NetworkInfo fails the == true test, so the device counts as online only
                // when a type exists and reports connected.
                if (!(wifi?.isConnected == true || mobile?.isConnected == true || fourg?.isConnected == true || LTE?.isConnected == true)) {
                    //인터넷이 연결되지 않음 - 메시지 알람 해주기
                    EvdatorActivity.showResAlert(activity, R.string.ml_alert_034) { }


            } else {
                    activity.binding.toolbarMain.root.visibility = View.GONE
                    if(activity.selectedBook != null) {

                        // readBook and its count must be non-null here, since a null in either
                        // makes the !! throw. For example, count 0 with finishread 1 opens the
                        // writer, count 0 with finishread 0 shows the toast, and count 2 opens the
                        // detail screen.
                        if (activity.selectedBook?.readBook?.count!! < 1) {
                            if (activity.selectedBook?.readBook?.finishread!! > 0) {

                                val intent = Intent(activity, BookReportWriteActivityV2::class.java)
                                // The writer takes its extras from readBook, while the detail
                                // screen below takes bookcode from selectedBook itself.
                                intent.putExtra("bookcode", activity.selectedBook?.readBook?.bookcode!!)
                                intent.putExtra("imageUrl", activity.selectedBook?.readBook?.coverurl!!)
                                intent.putExtra("title", activity.selectedBook?.readBook?.title!!)
                                intent.putExtra("writer", activity.selectedBook?.readBook?.writer!!)
                                intent.putExtra("isEdit", false)
                                intent.putExtra("content", "")
                                activity.startActivity(intent)


                            } else {
                                Toast.makeText(activity, "완독한 도서만 가능 합니다.", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            val intent = Intent(activity, BookReportDetailActivityV2::class.java)
                            intent.putExtra("bookcode", activity.selectedBook?.bookcode!!)
                            intent.putExtra("hasreportdata", false)
                            activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        }
                    }
                }

            }

            else -> {
                val scroll = activity.binding.rvList
                // Scrolls down by a third of the list's visible height, so a 900 px list moves 300
                // px. Integer division drops any remainder.
                scroll.scrollBy(0, scroll.height / 3)
            }
        }

    }
}

/*
 * Routes taps on the book edit screen's discussion control. Action 0 opens the discussion list for
 * the selected book once connectivity is confirmed, and any other action only makes the bottom bar
 * visible. When offline, an alert with a no-op callback is shown and nothing else changes.
 */
package app.bookedit.listeners

import com.evdator.ebook.ui.EvdatorActivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.evdator.aladin.R
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity

class BookEditDiscussionClickListener(@JvmField val activity: BookEditActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                //인터넷 연결 상태 확인
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val fourg = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val LTE = cm.getNetworkInfo(7);
                // Online means any of the four queried network types reports connected. A type
                // with no NetworkInfo yields null and counts as offline.
                if( !(wifi?.isConnected == true || mobile?.isConnected == true || fourg?.isConnected == true || LTE?.isConnected == true)) {
                    //인터넷이 연결되지 않음 - 메시지 알람 해주기
                    EvdatorActivity.showResAlert(activity, R.string.ml_alert_034) { }



                } else {
                    // The toolbar is hidden whenever the device is online, even if no book is
                    // selected and no screen opens.
                    activity.binding.toolbarMain.root.visibility = View.GONE
                    if( activity.selectedBook != null) {

                        val intent: Intent
                        intent = Intent(activity, LoungeBookDiscussionListActivity::class.java)
                        // bookcode must be non-null because the !! throws NullPointerException
                        // otherwise, while the other extras may be null.
                        intent.putExtra("bookcode", activity.selectedBook?.bookcode!!)
                        intent.putExtra("title", activity.selectedBook?.title)
                        intent.putExtra("writer", activity.selectedBook?.writer)
                        intent.putExtra("publish", activity.selectedBook?.publisher)
                        intent.putExtra("imageUrl", activity.selectedBook?.coverurl)
                        intent.putExtra("onlyuser", "N")
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing discussion list
                        // instance in the task instead of stacking a new one.
                        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }


                }

            }

            else -> {
                activity.binding.bottomBar.root.visibility = View.VISIBLE
            }
        }

    }
}

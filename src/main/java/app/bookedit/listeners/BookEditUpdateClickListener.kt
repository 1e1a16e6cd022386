/*
 * Handles the update control on the book edit screen. Action 0, when online, opens the book info
 * update screen for the selected book's bookcode, and any other action scrolls the list up.
 */
package app.bookedit.listeners

import com.evdator.ebook.ui.EvdatorActivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.evdator.aladin.R
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

class BookEditUpdateClickListener(@JvmField val activity: BookEditActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                //인터넷 연결 상태 확인
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val fourg = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val LTE = cm.getNetworkInfo(7);
                // A type with a null NetworkInfo counts as not connected, so the update screen can
                // open only when one of the four types reports a connection.
                if( !(wifi?.isConnected == true || mobile?.isConnected == true || fourg?.isConnected == true || LTE?.isConnected == true)) {
                    //인터넷이 연결되지 않음 - 메시지 알람 해주기
                    EvdatorActivity.showResAlert(activity, R.string.ml_alert_034) { }



                } else {
                    if (activity.selectedBook != null) {
                        val intent = Intent(activity, UpdateBookInfoActivity::class.java)
                        intent.putExtra("bookcode", activity.selectedBook?.bookcode!!)
                        intent.putExtra("isHome", true)
                        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

                    }
                    // Runs after startActivity and whether or not a book was selected.
                    activity.binding.toolbarMain.root.visibility = View.GONE
                }

            }
            else -> {
                val scroll = activity.binding.rvList
                    // The height is negated before dividing, so the list moves up by a third of
                    // its height. Kotlin's division truncates toward zero, so a height of 100
                    // gives -33.
                    scroll.scrollBy(0, -scroll.height / 3)
            }

        }

    }
}

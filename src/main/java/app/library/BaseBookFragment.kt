/*
 * Routes click results from book lists inside a fragment. Each UiAction type either updates the
 * shared myBook/readBook pair and shows a prompt, opens PasswordCheckerActivity, or hands the book
 * to the hosting EvdatorActivity through queueBookPurchase. Subclasses supply showBookPrompt,
 * which only the selection branch calls. EmptyState and LoadingState set readBook to null, so any
 * later reader of it must handle null.
 */
package app.library

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import app.click.ResultListener
import app.click.UiAction
import com.evdator.aladin.R
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity

abstract class BaseBookFragment : Fragment(), ResultListener {
    val homeApi = HomeAPI()

    /**
     * Starts as a fresh ReadBook and is replaced by the selected MyBook's readBook. It becomes
     * null on EmptyState or LoadingState.
     */
    @JvmField var readBook: ReadBook? = ReadBook()
    @JvmField var myBook: MyBook = MyBook()

    override fun onResult(clicked: UiAction) {
        if (clicked is UiAction.EmptyState) {
            readBook = null
            return
        }

        if (clicked is UiAction.MyBookSelected) {
            myBook = clicked.book
            // The !! makes a MyBook with no readBook throw here, before any prompt is shown.
            readBook = myBook.readBook!!
            // A count below 1 (for example 0) picks the first label, and 1 or more picks the
            // second. A null count throws.
            val prompt = if (readBook!!.count!! < 1) "독서감상문 쓰기" else "독서감상문 보기"
            showBookPrompt(myBook.title, prompt)
            return
        }

        if (clicked is UiAction.LoadingState) {
            readBook = null
            readBook?.bookcode?.let { PasswordCheckerActivity.start(context, it) }
            return
        }

        if (clicked is UiAction.MyBookRemove) {
            myBook = clicked.book
            readBook = myBook.readBook!!
            PasswordCheckerActivity.start(context, readBook!!.bookcode!!)
            return
        }

        if (clicked is UiAction.MyBookDownload) {
            val selected = clicked.book
            // The download goes ahead only if any of the four queried network types reports
            // connected. A type the device lacks returns null, which counts as not connected.
            val conMgr = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mobileNetwork = conMgr.getNetworkInfo(0)
            val wifiNetwork = conMgr.getNetworkInfo(1)
            val networkInfo6 = conMgr.getNetworkInfo(6)
            val networkInfo7 = conMgr.getNetworkInfo(7)
            if (wifiNetwork?.isConnected == true ||
                mobileNetwork?.isConnected == true ||
                networkInfo6?.isConnected == true ||
                networkInfo7?.isConnected == true
            ) {
                // myBook and readBook are only overwritten when online. Offline, they keep their
                // earlier values and only the alert is shown.
                myBook = selected
                readBook = selected.readBook!!
                (activity as EvdatorActivity).queueBookPurchase(selected)
                return
            }
            // No network: show the offline alert
            EvdatorActivity.showResAlert(activity as EvdatorActivity, R.string.ml_alert_034) { }
        }
    }

    /**
     * Receives the book's title, which may be null, and the label chosen from readBook's count.
     */
    protected abstract fun showBookPrompt(title: String?, text: String)
}

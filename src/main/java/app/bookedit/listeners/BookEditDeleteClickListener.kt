/*
 * Handles the delete-related taps on the book edit screen, and the constructor's action chooses
 * between two flows. Action 0 shows the progress indicator, checks connectivity and passes control
 * to showResAlert with either a progress-removing action or a download action. Any other action
 * needs at least one selected book and then opens a non-cancelable confirm dialog whose buttons
 * hand the activity and position 1 to DialogClickListener and DialogCancelListener. Progress is
 * shown first on every path, and this class hides it itself only when nothing is selected.
 */
package app.bookedit.listeners

import com.evdator.ebook.ui.EvdatorActivity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.click.DialogCancelListener
import app.click.DialogClickListener
import app.click.FlagHelper
import com.evdator.aladin.R
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

class BookEditDeleteClickListener(@JvmField val activity: BookEditActivity, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // ml_alert_005 is the alert text for action 0 and is also the dialog message below when
        // the activity is in download mode.
        val title = R.string.ml_alert_005
        // Passed to both dialog button listeners so they receive the same position value.
        val pos = 1

        when(action) {
            0 -> {
                FlagHelper.showProgress(activity.editActivity)

                //인터넷 연결 상태 확인
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val fourg = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                val LTE = cm.getNetworkInfo(7);

                // The device counts as online if any of the four queried network types reports
                // connected. A null NetworkInfo compares unequal to true, so a missing type counts
                // as offline instead of throwing.
                if (!(wifi?.isConnected == true || mobile?.isConnected == true || fourg?.isConnected == true || LTE?.isConnected == true)) {

                    @Suppress("UNCHECKED_CAST")
                    EvdatorActivity.showResAlert(activity, R.string.ml_del_check_network, doing = RemoveProgressIndicatorsAction(activity) as (Boolean) -> Unit)

                } else {
                    @Suppress("UNCHECKED_CAST")
                    EvdatorActivity.showResAlert(activity, title, doing = BookDownloadAction(activity) as (Boolean) -> Unit)
                }

            }
            else -> {
                FlagHelper.showProgress(activity.editActivity)

                // The selection is checked before connectivity, so an empty selection never
                // reaches the network test.
                if (activity.countSelected() > 0) {

                    //인터넷 연결 상태 확인
                    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    val fourg = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                    val LTE = cm.getNetworkInfo(7);

                    if (!(wifi?.isConnected == true || mobile?.isConnected == true || fourg?.isConnected == true || LTE?.isConnected == true)) {

                        @Suppress("UNCHECKED_CAST")
                    EvdatorActivity.showResAlert(activity, R.string.ml_del_check_network, doing = RemoveProgressIndicatorsCallback(activity) as (Boolean) -> Unit)

                    } else {
                        //인터넷 연결됨
                        val builder = AlertDialog.Builder(activity, activity.dialogThemeRes)

                        var message = R.string.ml_alert_004
                        // Download mode replaces ml_alert_004 with the same ml_alert_005 text used
                        // by action 0.
                        if(activity.isDownload) {
                            message = title
                        }

                        builder.setMessage(activity.getString(message))
                            .setCancelable(false)
                            .setPositiveButton(activity.getString(R.string.accept), DialogClickListener(activity, pos))
                            .setNegativeButton(activity.getString(R.string.cancel), DialogCancelListener(activity, pos))

                        builder.create().show()


                    }

                } else {
                    // Undoes the showProgress call above, because no dialog or alert follows on
                    // this path.
                    FlagHelper.hideProgress(activity.editActivity)
                    Toast.makeText(activity, "선택한 도서가 없습니다.", Toast.LENGTH_SHORT).show()
                }
            }

        }



    }
}

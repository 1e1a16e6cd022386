/*
 * Handles one of three click behaviours, chosen by kind, and casts owner and payload to the types
 * that branch expects; a mismatched pair throws a cast error when clicked. Kind 0 dismisses a
 * permission prompt and requests the missing permissions, kind 1 forwards a tapped search row, and
 * any other kind reports an anchor selection.
 */
package app.home.bookinfo

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.click.ResultListener
import app.click.UiAction
import app.search.adapter.SearchResultAdapter
import com.lanbevia.runaengine.data.BDBePubAnchorsItem

class MultiClickListener(val owner: Any, val payload: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = owner as HomeActivity2
                val dialog = payload as AlertDialog
                activity.markPermissionHandled(1)
                dialog.dismiss()
                val permissions = activity.requiredPermissions()
                // Request only the permissions that are not granted yet
                val denied = mutableListOf<String>()
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission)
                    }
                }
                // The request is skipped when everything is already granted; the activity's
                // permission result callback receives request code 1.
                if (denied.toTypedArray().isNotEmpty()) {
                    ActivityCompat.requestPermissions(activity, denied.toTypedArray(), 1)
                }
            }

            1 -> {
                val adapter = owner as SearchResultAdapter
                val holder = payload as SearchResultAdapter.SearchResultViewHolder
                // bindingAdapterPosition is -1 when the holder is no longer bound, so getOrNull
                // yields null and the click is ignored.
                adapter.currentList.getOrNull(holder.bindingAdapterPosition)?.let { adapter.onItemClick(it) }
            }

            else -> {
                val listener = owner as ResultListener
                val item = payload as BDBePubAnchorsItem
                listener.onResult(UiAction.AnchorSelected(item))
            }
        }
    }
}

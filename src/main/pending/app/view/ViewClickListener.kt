package app.view

import android.content.Intent
import android.view.View
import app.report.PresenterFragment
import com.evdator.ebook.ui.purchase.report.ReportRecommendReadBookActivity

/**
 * One of the app's R8 lambda groups: action selects the branch, and owner must be the class the
 * branch casts to.
 */
class ViewClickListener(private val owner: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            8 -> {
                // The recent-read section's button: the whole recommendation list, which the last
                // load left in DataCache, opens on its own screen.
                val fragment = owner as PresenterFragment
                fragment.startActivity(Intent(fragment.requireContext(), ReportRecommendReadBookActivity::class.java))
            }
        }
    }
}

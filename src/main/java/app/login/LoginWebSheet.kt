package app.login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evdator.aladin.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The web login sheet (fragment_login_gn), shown from the login screen's second login button: a
 * bottom sheet kept expanded at nine tenths of the screen.
 */
class LoginWebSheet : BottomSheetDialogFragment() {

    lateinit var binding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_gn, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    /** Sets the view's height to the given share of the screen height. */
    fun setViewHeight(view: View, ratio: Float) {
        val lp = view.layoutParams
        lp.height = (resources.displayMetrics.heightPixels * ratio).toInt()
        view.layoutParams = lp
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

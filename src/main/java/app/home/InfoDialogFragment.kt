/*
 * Builds a notice dialog whose content text has one phrase underlined and coloured from a theme
 * attribute, and a prefix coloured and styled from another attribute. The close text dismisses the
 * dialog, the second close control goes through ScreenClickListener, and tapping the content opens
 * the regular screen unless the activity is finishing.
 */
package app.home

import android.os.Bundle
import android.text.Spannable
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.AbstractNoticeDialogBinding
import app.home.bookinfo.ScreenClickListener
import app.util.ViewUtils
import com.evdator.aladin.R

class InfoDialogFragment : BaseDialogFragment() {


    companion object {

        const val DEFAULT_VALUE = 0

    }

    private lateinit var binding: AbstractNoticeDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so no container layout parameters apply to the root.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.home_info_dialog_fragment, null, false)
        return binding.root
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spannableString = requireActivity().getString(R.string.info_content_underline)
        val prefixString = requireActivity().getString(R.string.info_prev_text)

        val spannableContext = requireActivity()
        val spannableValue = TypedValue()
        spannableContext.theme.resolveAttribute(R.attr.info_number_of_person, spannableValue, true)
        // A resourceId of 0 means the attribute holds a literal colour in data; otherwise it
        // points at a colour resource that ContextCompat resolves. The prefix colour below uses
        // the same lookup.
        val spannableTextColor = if (spannableValue.resourceId == 0) spannableValue.data
            else ContextCompat.getColor(spannableContext, spannableValue.resourceId)

        val prefixContext = requireActivity()
        val prefixValue = TypedValue()
        prefixContext.theme.resolveAttribute(R.attr.main_color, prefixValue, true)
        val prefixTextColor = if (prefixValue.resourceId == 0) prefixValue.data
            else ContextCompat.getColor(prefixContext, prefixValue.resourceId)

        binding.contentText.apply {
            // The cast requires the bound text to be Spannable, and the underline covers only the
            // first occurrence of the phrase.
            text.indexOf(spannableString).let {
                (text as Spannable).setSpan(UnderlineSpan(), it, it + spannableString.length, 0)
            }
            ViewUtils.setKeywordColor(this, spannableString, spannableTextColor)
            ViewUtils.setKeywordColor(this, prefixString, prefixTextColor)
            ViewUtils.setKeywordStyle(this, prefixString, 1)
        }
        binding.closeText.setOnClickListener {
            dismiss()
        }
        binding.closeMonthText.setOnClickListener(ScreenClickListener(this, 1))
        binding.contentText.setOnClickListener {
            // Skips navigation when the activity is already closing.
            if(requireActivity().isFinishing) return@setOnClickListener
            NavigationUtility.openRegularScreen(context = requireActivity())
        }
    }
}

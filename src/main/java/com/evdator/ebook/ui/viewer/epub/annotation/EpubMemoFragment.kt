/*
 * Edits the memo on the annotation held in the shared EpubViewModel: the user types memo text,
 * picks a highlight color or underline, then saves, deletes or closes. onCreate reads the required
 * annotationMenuType argument, which decides whether Save creates a new memo annotation or updates
 * an existing one, and whether the delete control is shown. Typing and color taps write straight
 * into viewModel.selectedAnnotation and republish it through currentAnnotationLive, so observers
 * see changes before Save. onResume focuses the memo field and opens the keyboard after a delay on
 * a coroutine scope whose children onDestroyView cancels; onDestroyView also restores the soft
 * input mode saved in onCreate.
 */
package com.evdator.ebook.ui.viewer.epub.annotation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.click.AlertDialogHelper
import app.click.ConfirmClickListener
import app.click.DialogClickListener
import app.databinding.EditorToolbarBinding
import app.deeplink.ThemeHelper
import app.epub.viewer.EpubViewModel
import app.reader.annotation.EpubMemoFragmentArgs
import app.epub.record.AnnotationRecord as BDBePubAnnotation
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.evdator.aladin.R
import com.evdator.ebook.ui.custom_view.UnderlinedTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.viewer.listeners.TouchBlocker
import java.io.Serializable

/**
 * Acts as the single click listener for the toolbar, save, delete and color views, and dispatches
 * on the clicked view id in onClick.
 */
class EpubMemoFragment : Fragment(), View.OnClickListener {

    companion object {
        const val ZERO = 0
    }

    /**
     * Assigned in onCreate from the fragment arguments, and read by onViewCreated for delete
     * visibility and by the Save branch of onClick.
     */
    lateinit var menuType: BDBePubMenuType

    /**
     * Captured in onCreate and reapplied in onDestroyView; it stays null when there is no activity
     * or window, and then nothing is restored.
     */
    var savedSoftInputMode: Int? = null
    val viewModel: EpubViewModel by activityViewModels()

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope, and only its children are
     * cancelled in onDestroyView, so the same scope can launch again when the view is recreated
     * and resumed.
     */
    val job = SupervisorJob()
    /**
     * Runs on the main dispatcher because the launched work touches views and the input method
     * manager.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyStatusBarColor(
            activity!!,
            ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR
        )
        // The class loader is set so the Bundle can unparcel the menu type value; a missing key or
        // a null value throws instead of leaving menuType unset.
        arguments?.let {
            it.classLoader = EpubMemoFragmentArgs::class.java.classLoader
            if (!it.containsKey("annotationMenuType")) {
                throw IllegalArgumentException("Required argument \"annotationMenuType\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the BDBePubMenuType class, not on the value passed, so it
            // passes or fails the same way on every call.
            if (!Parcelable::class.java.isAssignableFrom(BDBePubMenuType::class.java)
                && !Serializable::class.java.isAssignableFrom(BDBePubMenuType::class.java)) {
                throw UnsupportedOperationException(BDBePubMenuType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val annotationMenuType = it.get("annotationMenuType") as BDBePubMenuType?
                ?: throw IllegalArgumentException("Argument \"annotationMenuType\" is marked as non-null but was passed a null value.")
            // The value is wrapped in EpubMemoFragmentArgs and read back out, which gives the same
            // menu type.
            menuType = EpubMemoFragmentArgs(annotationMenuType).annotationMenuType
        } ?: run {
            // With no arguments at all, the hosting activity is finished instead of reading a menu
            // type.
            activity?.finish()
        }
        // 기존 소프트인풋 모드 저장
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        val binding = DataBindingUtil.inflate<EditorToolbarBinding>(
            inflater,
            R.layout.epub_memo_fragment,
            container,
            false
        )

        // Gives layout binding expressions access to the same activity-scoped view model this
        // fragment edits.
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling the job's children stops a pending focus and keyboard request from onResume once the
        // view is destroyed.
        job.cancelChildren()
        super.onDestroyView()
        // 소프트인풋 모드 복구
        savedSoftInputMode?.let {
            // Puts back the mode recorded in onCreate, so a mode in effect while the memo was open
            // does not carry over to the screen underneath.
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            // The 500 ms wait lets the view settle before focus is requested; if the view is
            // destroyed first, this child is cancelled.
            delay(500)
            // 포커스 부여
            val etMemo = view?.findViewById<EditText>(R.id.et_memo)
            etMemo?.requestFocus()
            // 키보드 활성화
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(activity?.currentFocus, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.apply {
            // 버튼
            findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.memo)
            findViewById<ImageView>(R.id.iv_toolbar_close).setOnClickListener(this@EpubMemoFragment)
            findViewById<Button>(R.id.btn_save).setOnClickListener(this@EpubMemoFragment)
            findViewById<ImageView>(R.id.iv_hcolor_01).setOnClickListener(this@EpubMemoFragment)
            findViewById<ImageView>(R.id.iv_hcolor_02).setOnClickListener(this@EpubMemoFragment)
            findViewById<ImageView>(R.id.iv_hcolor_03).setOnClickListener(this@EpubMemoFragment)
            findViewById<ImageView>(R.id.iv_hcolor_04).setOnClickListener(this@EpubMemoFragment)
            findViewById<ImageView>(R.id.iv_hcolor_05).setOnClickListener(this@EpubMemoFragment)
            findViewById<ImageView>(R.id.iv_hcolor_underline).setOnClickListener(this@EpubMemoFragment)
            findViewById<TextView>(R.id.tv_delete).setOnClickListener(this@EpubMemoFragment)
            // content
            val uTvTitle: UnderlinedTextView = findViewById<UnderlinedTextView>(R.id.tv_title)
            // Lets the title text scroll inside its own bounds when it is longer than the view.
            uTvTitle.movementMethod = ScrollingMovementMethod()

            val etMemo: EditText = findViewById<EditText>(R.id.et_memo)
            etMemo.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // Every edit copies the whole text into the selected annotation and republishes
                // it; typing "ab" publishes twice, once with "a" and once with "ab". Nothing is
                // stored until Save.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.selectedAnnotation.memo = s.toString()
                    viewModel.currentAnnotationLive.value = viewModel.selectedAnnotation
                }
            })

            val annotation: BDBePubAnnotation = viewModel.selectedAnnotation
            // Delete is offered only when viewing an existing memo; INVISIBLE rather than GONE
            // keeps its layout space.
            findViewById<TextView>(R.id.tv_delete).visibility = when(menuType) {
                BDBePubMenuType.VIEW_MEMO_MENU -> View.VISIBLE
                else -> View.INVISIBLE
            }

            findViewById<LinearLayout>(R.id.ll_info_area).setOnTouchListener(
                TouchBlocker.MEMO_INSTANCE)
        }

        // Called after the listeners are set, so the annotation's current color is marked as soon
        // as the screen opens.
        refreshHighlightIcons()
    }

    override fun onClick(v: View) {

        // Read once per click; the delete confirmation reads the view model again when it runs.
        val annotation = viewModel.selectedAnnotation

        when (v.id) {
            R.id.iv_toolbar_close -> {
                /* 닫기 */
                closeMemo()
            }
            R.id.btn_save -> {

                // Save takes the text from the field itself, which matches what onTextChanged
                // already wrote into the annotation.
                val memo = this.requireView().findViewById<EditText>(R.id.et_memo).text.toString()

                when (menuType) {
                    // Adding creates a MEMO annotation that copies the range, XPaths, offsets,
                    // color and selected text of the selected annotation.
                    BDBePubMenuType.ADD_MEMO_MENU -> {
                        viewModel.createAnnotation(
                            "1",
                            BDBEPUB_ANNOTATION_TYPE.MEMO,
                            annotation.spineId,
                            annotation.startPosition,
                            annotation.endPosition,
                            annotation.startXPath,
                            annotation.startXPathOffset,
                            annotation.endXPath,
                            annotation.endXPathOffset,
                            annotation.color,
                            annotation.selectedText,
                            memo,
                            true)
                    }
                    // Both menu types update the existing annotation by id with the memo and the
                    // possibly changed color; any other menu type saves nothing but still closes.
                    BDBePubMenuType.HIGHLIGHT_TO_MEMO_MENU, BDBePubMenuType.VIEW_MEMO_MENU -> {
                        viewModel.updateMemo(annotation.id, memo, annotation.color, true)
                    }
                    else -> {}
                }
                closeMemo()
            }
            R.id.tv_delete -> {
                /* 삭제 */
                val messageResId = when(annotation.type.ordinal) {
                    0 -> R.string.remove_bookmark
                    1 -> R.string.remove_highlight
                    2 -> R.string.remove_memo
                    3 -> R.string.remove_drawing
                    else -> 0
                }

                // Both buttons receive this callback; only a true argument deletes, using the id
                // and type ordinal read from the view model at that moment, and then closes the
                // memo.
                val func = { aboutToRemove:Boolean ->
                    if(aboutToRemove) {
                        viewModel.deleteAnnotation(viewModel.selectedAnnotation.id, viewModel.selectedAnnotation.type.ordinal)
                        closeMemo()
                    }
                }

                // With no context, no dialog is shown and nothing is deleted.
                context?.apply {
                    AlertDialog.Builder(this, AlertDialogHelper.getThemeResId()).run {
                        setMessage(messageResId)
                        setPositiveButton(R.string.accept, ConfirmClickListener(func))
                        setNegativeButton(R.string.cancel, DialogClickListener(func, 0))

                        create()
                            .apply {
                                // The window is kept non-focusable while it is shown and given the
                                // immersive system UI flags, then made focusable again, so the
                                // flags are in place before the dialog takes focus.
                                window?.setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                )
                                show()
                                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE
                                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                            }
                    }
                }
            }
            R.id.iv_hcolor_01,
            R.id.iv_hcolor_02,
            R.id.iv_hcolor_03,
            R.id.iv_hcolor_04,
            R.id.iv_hcolor_05,
            R.id.iv_hcolor_underline -> {
                // Each button maps to one color string and the underline button to the "UNDERLINE"
                // marker; tapping iv_hcolor_03 stores "#B1E7F9", and the refresh below marks
                // iv_hcolor_03. The color is saved only by Save.
                viewModel.selectedAnnotation.color = when(v.id) {
                    R.id.iv_hcolor_01 -> "#FBEDB8"
                    R.id.iv_hcolor_02 -> "#E1EFB8"
                    R.id.iv_hcolor_03 -> "#B1E7F9"
                    R.id.iv_hcolor_04 -> "#FBBFBE"
                    R.id.iv_hcolor_05 -> "#CEC0E9"
                    else -> "UNDERLINE"
                }
                viewModel.currentAnnotationLive.value = viewModel.selectedAnnotation
                refreshHighlightIcons()
            }
        }
    }

    /**
     * Requires a live view, so it must run between onViewCreated and onDestroyView. All six icons
     * are reset, then the one matching the annotation's color gets its other drawable; an
     * unmatched color returns early with none marked.
     */
    fun refreshHighlightIcons() {

        view!!.apply {
            findViewById<ImageView>(R.id.iv_hcolor_01).setImageResource(R.drawable.img_highlight_y)
            findViewById<ImageView>(R.id.iv_hcolor_02).setImageResource(R.drawable.img_highlight_g)
            findViewById<ImageView>(R.id.iv_hcolor_05).setImageResource(R.drawable.img_highlight_pp)
            findViewById<ImageView>(R.id.iv_hcolor_03).setImageResource(R.drawable.img_highlight_b)
            findViewById<ImageView>(R.id.iv_hcolor_04).setImageResource(R.drawable.img_highlight_pk)
            findViewById<ImageView>(R.id.iv_hcolor_underline).setImageResource(R.drawable.img_underline)

            val (targetId, imageSrcId) = when (viewModel.selectedAnnotation.color) {
                "#FBEDB8" -> Pair(R.id.iv_hcolor_01, R.drawable.img_highlight_y_s)
                "#E1EFB8" -> Pair(R.id.iv_hcolor_02, R.drawable.img_highlight_g_s)
                "#CEC0E9" -> Pair(R.id.iv_hcolor_05, R.drawable.img_highlight_pp_s)
                "#B1E7F9" -> Pair(R.id.iv_hcolor_03, R.drawable.img_highlight_b_s)
                "#FBBFBE" -> Pair(R.id.iv_hcolor_04, R.drawable.img_highlight_pk_s)
                "UNDERLINE" -> Pair(R.id.iv_hcolor_underline, R.drawable.img_underline_s)
                else -> return
            }
            findViewById<ImageView>(targetId).setImageResource(imageSrcId)
        }
    }

    /**
     * Needs the view to still exist, because it looks up views through requireView before
     * navigating.
     */
    fun closeMemo() {

        fun keyboardHide() {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden for both the title and memo windows, and this happens before
            // navigateUp while the views are still attached.
            imm.hideSoftInputFromWindow(this.requireView().findViewById<UnderlinedTextView>(R.id.tv_title).windowToken, 0)
            imm.hideSoftInputFromWindow(this.requireView().findViewById<EditText>(R.id.et_memo).windowToken, 0)
            NavHostFragment.findNavController(this).navigateUp()
        }

        keyboardHide()
    }

}

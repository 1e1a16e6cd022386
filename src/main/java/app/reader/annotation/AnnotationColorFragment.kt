package app.reader.annotation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.epub.viewer.annotationColorChange
import app.epub.viewer.EpubViewModel
import app.epub.viewer.UnitCallbackSingleton
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Color picker for the selected annotation: it marks the annotation's current color and, on a tap,
 * either recolors that annotation or creates a new one with the picked color, depending on the
 * menu type it was opened with.
 */
class AnnotationColorFragment : Fragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so this fragment reads the same selectedAnnotation that the hosting
     * reader screen set before showing the picker.
     */
    val viewModel: EpubViewModel by activityViewModels()

    /**
     * Set in onCreate from the fragment arguments; applyColor reads it to choose between
     * recoloring and creating.
     */
    lateinit var menuType: BDBePubMenuType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            activity?.finish()
        } else {
            // The argument must hold a BDBePubMenuType under this key; the cast is unchecked
            // against any other value.
            menuType = arguments?.getSerializable("KEY_ANNOTATION_MENU_TYPE") as BDBePubMenuType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentview: View = inflater.inflate(R.layout.annotation_highlight_color, null)
        return parentview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.ll_color_y).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_g).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_b).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_p).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_pp).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_underline).setOnClickListener(this)


        // Converts 1.5dp to pixels and truncates; at density 2.0 this gives 3px, and at density
        // 1.5 it gives 2.25, which becomes 2px.
        val paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, Evdator.getInstance().getResources().getDisplayMetrics()).toInt()

        val targetAnnotation = viewModel.selectedAnnotation
        val targetColor = targetAnnotation.color
        // Each color string maps to the ImageView of the matching swatch, and these pairs mirror
        // those in onClick; an unrecognised color returns early, so no swatch is marked.
        val targetId = when {
            targetColor.equals("#FBEDB8") -> { R.id.iv_color_y }
            targetColor.equals("#E1EFB8") -> { R.id.iv_color_g }
            targetColor.equals("#CEC0E9") -> { R.id.iv_color_pp }
            targetColor.equals("#B1E7F9") -> { R.id.iv_color_b }
            targetColor.equals("#FBBFBE") -> { R.id.iv_color_p }
            targetColor.equals("UNDERLINE") -> { R.id.iv_color_underline }
            else -> { return }
        }
        // The padding insets the swatch so the color_select background shows around it as the
        // selection marker.
        requireView().findViewById<ImageView>(targetId).setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        requireView().findViewById<ImageView>(targetId).setBackgroundResource(R.drawable.color_select)
    }

    override fun onClick(v: View?) {
        // A null view or an id outside the six color rows returns without applying anything.
        val targetColor = when (v?.id) {
            R.id.ll_color_y -> { "#FBEDB8" }
            R.id.ll_color_g -> { "#E1EFB8" }
            R.id.ll_color_b -> { "#B1E7F9" }
            R.id.ll_color_p -> { "#FBBFBE" }
            R.id.ll_color_pp -> { "#CEC0E9" }
            R.id.ll_color_underline -> { "UNDERLINE" }
            else -> { return }
        }

        applyColor(targetColor)
    }

    fun applyColor(targetColor: String) {
        val targetAnnotation = viewModel.selectedAnnotation
        // CHANGE_COLOR_MENU recolors the existing annotation by its id; any other menu type builds
        // a new annotation from the selection.
        if (menuType == BDBePubMenuType.CHANGE_COLOR_MENU) {
            val annotationId = targetAnnotation.id
            // Runs in the activity-scoped viewModelScope on the main thread, so the recolor call
            // is not cancelled when this fragment is popped just after.
            viewModel.viewModelScope.launch(Dispatchers.Main) { annotationColorChange(targetColor, viewModel, annotationId, UnitCallbackSingleton.INSTANCE) }
        } else {
            // Copies the selection's spine, positions, XPaths, offsets, text and memo, and
            // replaces only the color with the picked one.
            viewModel.createAnnotation("1",
                targetAnnotation.type,
                targetAnnotation.spineId,
                targetAnnotation.startPosition,
                targetAnnotation.endPosition,
                targetAnnotation.startXPath,
                targetAnnotation.startXPathOffset,
                targetAnnotation.endXPath,
                targetAnnotation.endXPathOffset,
                targetColor,
                targetAnnotation.selectedText,
                targetAnnotation.memo, true)
        }
        // Closes the picker right after the change has been requested.
        activity?.supportFragmentManager?.popBackStack()
        // Remove the selection arrow views added to the activity's content view
        activity?.let { activity ->
            val contentView = activity.window.decorView.findViewById(android.R.id.content) as ViewGroup

            // Walks the children from the last index down to 0 so that removing one child never
            // shifts the indices still to be visited; with three children, removing index 2 leaves
            // indices 1 and 0 unchanged.
            val iterator = (contentView.childCount - 1 downTo 0).iterator()
            while (iterator.hasNext()) {
                val index = iterator.nextInt()
                val tempView = contentView.getChildAt(index)
                if (tempView != null) {
                    // The string is compared with the tag, so a child with a null tag simply does
                    // not match.
                    if ("arrowDown" == tempView.tag) {
                        contentView.removeView(tempView)
                    }
                }
            }
        }
    }
}

package app.click

import android.view.View
import android.widget.ImageView

/**
 * Group of image buttons of which one at a time is selected.
 * Each button keeps its index in its tag; clicks are handled by [ClickDispatcher3].
 */
abstract class ToggleButtonGroup(val root: View?) {

    /**
     * One listener is shared by every button, and each button's index is read back from its tag.
     */
    val clickListener: View.OnClickListener = ClickDispatcher3(this, 0)

    /** Buttons in index order. */
    lateinit var buttonList: Array<ImageView?>

    var selectedIndex: Int = 0

    /**
     * Every id must resolve to an ImageView under root, or the cast throws. Tag i lets the
     * dispatcher recover the index, and buttonList keeps the same order as ids.
     */
    fun bindButtons(ids: IntArray) {
        buttonList = arrayOfNulls(ids.size)
        for (i in ids.indices) {
            val view = root?.findViewById<View>(ids[i]) as ImageView
            view.tag = i
            view.setOnClickListener(clickListener)
            buttonList[i] = view
        }
    }

    /** Marks only the button at [selectedIndex] as selected. */
    fun refreshSelection() {
        // Call bindButtons first; buttonList is lateinit and throws until it is assigned.
        for (i in buttonList.indices) {
            buttonList[i]?.isSelected = (i == selectedIndex)
        }
    }

    abstract fun onSelect(idx: Int): Any?

    abstract fun onSelectionChanged()
}

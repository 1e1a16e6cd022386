/*
 * Watches global layouts of the activity's first content child to detect whether the soft keyboard
 * is showing. On each layout it compares the root view height with the visible window frame. It
 * converts the hidden height to dp and calls the listener only when the visibility result changes.
 */
package app.deeplink

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.util.HashMap

class SoftKeyboardListener private constructor(act: Activity, listener: VisibilityListener?) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    companion object {
        val EMPTY: SoftKeyboardListener? = null
        val instances = HashMap<VisibilityListener, SoftKeyboardListener>()
    }

    private val contentView: View
    /**
     * The value starts as null, so the first layout always reports, whether the keyboard is
     * visible or not.
     */
    private var keyboardVisible: Boolean? = null
    private var listener: VisibilityListener? = null
    private val density: Float

    init {
        this.listener = listener
        contentView =
            (act.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        // Registration happens in the constructor, so onGlobalLayout can run as soon as the next
        // layout pass happens.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this)
        density = act.getResources().getDisplayMetrics().density
    }

    override fun onGlobalLayout() {
        val windowVisibleDisplayFrame = Rect()
        contentView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val screenHeight = contentView.getRootView().getHeight()
        // 가려진 높이가 200dp를 넘으면 키보드가 보이는 것으로 간주한다.
        val visible = (screenHeight - (windowVisibleDisplayFrame.bottom - windowVisibleDisplayFrame.top)) / density > 200

        // With a null listener nothing is tracked, and keyboardVisible stays null.
        if (listener != null) {
            if (keyboardVisible == null || keyboardVisible != visible) {
                keyboardVisible = visible
                listener!!.onVisibilityChanged(visible)
            }
        }
    }
}

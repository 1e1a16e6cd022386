package font

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** The font panel's scroll view keeps its drags: the screen behind it does not take them over. */
class ScrollTouchListener private constructor() : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    companion object {
        @JvmField val instance = ScrollTouchListener()
    }
}

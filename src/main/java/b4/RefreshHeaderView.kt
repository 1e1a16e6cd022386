/*
 * Drives a pull-to-refresh header: as CustomSwipeRefreshLayout reports state changes, it rotates
 * an arrow, recolors and retitles a text view, and toggles a progress bar. The constructor
 * inflates the header layout and binds the four child views that onStateChanged later changes. The
 * branch taken depends on the previous state (0 to 3) and its drag offset. The one-time UI switch
 * for a branch runs only when the previous and new states differ. State 3 starts a red-to-black
 * color animation, and HeaderColorListener applies each animated color to titleView.
 */
package b4

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.evdator.aladin.R
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout

class RefreshHeaderView: LinearLayout, CustomSwipeRefreshLayout.RefreshStateListener{

    var container: ViewGroup? = null
    var arrowView: ImageView? = null
    lateinit var titleView: TextView // 텍스트뷰
    var timeView: TextView? = null
    lateinit var progressBar: ProgressBar // 프로그래스바

    /**
     * Maps the same state numbers 0 to 3 that onStateChanged switches on to header labels.
     */
    private val HEADER_TEXT_GUIDE = SparseArray<String>().apply {
        put(0, "새로 고침")
        put(1, "준비")
        put(2, "새로 고침 중")
        put(3, "새로 고침 완료")
    }

    constructor(context: Context) : super(context) {
        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The layout is inflated without a parent and then added with MATCH_PARENT, so the
        // container fills this header.
        container = LayoutInflater.from(context)
            .inflate(R.layout.default_swiperefresh_head_layout, null) as ViewGroup
        addView(container, params)
        gravity = Gravity.BOTTOM
        // findViewById searches the newly added container. Each id must exist in the layout, or
        // the cast of null throws.
        arrowView = findViewById<View>(R.id.default_header_arrow) as ImageView
        titleView = findViewById<View>(R.id.default_header_textview) as TextView
        timeView = findViewById<View>(R.id.default_header_time) as TextView
        progressBar = findViewById<View>(R.id.default_header_progressbar) as ProgressBar
    }


    @SuppressLint("ResourceAsColor")
    override fun onStateChanged(
        previous: CustomSwipeRefreshLayout.RefreshState?,
        current: CustomSwipeRefreshLayout.RefreshState?
    ) {
        // A null previous state counts as state 0 with offset 0, which gives an unrotated arrow
        // and black text. current must not be null.
        val stateChangePrev = previous?.state?: 0
        val stateChangeNew = current!!.state
        val offset = previous?.offset?: 0f

        when (stateChangePrev) {
            0 -> {
                val whiteToBlackOffset = 0.5f
                if(offset > whiteToBlackOffset){
                    val blacksOffset = (offset - whiteToBlackOffset)
                    // From 0.5 to 1.0 of the offset, the red channel and the rotation grow
                    // linearly. At offset 0.75, blacksOffset is 0.25, so red is 127 and the arrow
                    // turns 90°. At 1.0 they reach 255 and 180°.
                    val mix = (blacksOffset * 255) / whiteToBlackOffset
                    setImageRotation((blacksOffset * 180) / whiteToBlackOffset)
                    titleView?.setTextColor(Color.argb(255,mix.toInt(),0,0))
                }else {
                    setImageRotation(0f)
                    titleView?.setTextColor(Color.BLACK)
                }

                // 상태가 바뀌면 보이는 UI 를 바꾼다.
                if (stateChangePrev != stateChangeNew) {
                    arrowView!!.visibility = View.VISIBLE
                    progressBar.visibility = View.INVISIBLE
                    titleView.text = "  잡아 당기시면 새로고침이 됩니다.    "
                }

            }
            1 -> {
                // Past the halfway point the arrow stays flipped at 180° and the title switches to
                // the primary color.
                if (stateChangePrev != stateChangeNew) {
                    arrowView!!.visibility = View.VISIBLE
                    progressBar.visibility = View.INVISIBLE
                    setImageRotation(180f)
                    titleView.text = "놓아서 새로 고침"
                    titleView.setTextColor(resources.getColor(R.color.colorPrimary))
                }
            }
            2 -> {

                if (stateChangePrev != stateChangeNew) {
                    // clearAnimation stops any running arrow animation before the arrow is hidden,
                    // and the spinner takes its place.
                    arrowView!!.let{
                        it.clearAnimation()
                        it.visibility = View.INVISIBLE
                    }
                    progressBar.visibility = View.VISIBLE
                    titleView.text = "    새로 고침 중...    "
                    titleView.setTextColor(resources.getColor(R.color.colorPrimary))

                }
            }
            3 -> {
                if (stateChangePrev != stateChangeNew) {
                    arrowView!!.visibility = View.INVISIBLE
                    progressBar.visibility = View.INVISIBLE

                    // 색상 값 범위 설정
                    //start color, end color
                    val anim = ValueAnimator.ofObject(ArgbEvaluator(), Color.RED, Color.BLACK).apply {
                        // Listener & Duration 설정
                        addUpdateListener(HeaderColorListener(this@RefreshHeaderView))

                        //duration 설정
                        duration=1000
                    }
                    anim.start() //화면에 실행
                }
                // The title is reset on every call in state 3, even when the state has not
                // changed.
                titleView.text = "새로 고침 완료"

            }
            else ->{
            }
        }
        // timeView is cleared on every state report, whichever branch ran.
        timeView!!.text = ""
    }


    private fun setImageRotation(rotation: Float){
        arrowView!!.rotation = rotation
    }
}

package b4

import android.animation.ValueAnimator

// Applies the animated color to the header title.
class HeaderColorListener(@JvmField val header: RefreshHeaderView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast holds because the animator interpolates Int colors through ArgbEvaluator.
        val color = animator.animatedValue as Int
        header.titleView.setTextColor(color)
    }
}

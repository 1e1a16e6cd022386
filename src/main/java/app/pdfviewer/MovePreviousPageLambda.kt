package app.pdfviewer

import com.lanbevia.bdbpageflip.BDBPageFlipView
import kotlinx.coroutines.delay

// Waits briefly, then flips to the previous page or reports that this is the first one.
internal suspend fun BDBPDFViewModel.movePreviousPage() {
    delay(100)

    // A request that arrives during a flip animation is dropped, even after the delay.
    if (isPageFlipAnimating()) return

    val prev = getPrevPage()

    // -1 means there is no previous page.
    if (prev == -1) {
        alertMessage.value = "첫 페이지입니다." to false
    } else {
        pageFlipController?.startAnimation(BDBPageFlipView.ANIMATION_STATE.TO_PREV)
        goToPageOrScroll(prev)
    }
}

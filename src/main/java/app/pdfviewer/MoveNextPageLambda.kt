package app.pdfviewer

import com.lanbevia.bdbpageflip.BDBPageFlipView
import kotlinx.coroutines.delay

// Waits briefly, then flips to the next page or reports that this is the last one.
internal suspend fun BDBPDFViewModel.moveNextPage() {
    delay(100)

    // A request that arrives during a flip animation is dropped, even after the delay.
    if (isPageFlipAnimating()) return

    val next = getNextPage()

    // -1 means there is no next page.
    if (next == -1) {
        this.alertMessage.value = "마지막 페이지입니다." to false
    } else {
        pageFlipController?.startAnimation(BDBPageFlipView.ANIMATION_STATE.TO_NEXT)
        goToPageOrScroll(next)
    }
}

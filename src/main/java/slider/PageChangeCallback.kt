package slider

import androidx.viewpager2.widget.ViewPager2
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment

/** The slider's caption and "page / pages" line follow the image shown. */
class PageChangeCallback(private val fragment: CollectImageSliderFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val images = fragment.pagerAdapter.asyncDiffer.currentList
        val item = images.getOrNull(position) ?: return
        fragment.binding.titleText.text = item.caption?.takeIf { it.isNotBlank() } ?: item.text ?: ""
        fragment.binding.subtitleText.text = "${position + 1} / ${images.size}"
    }
}

package slider

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evdator.aladin.R
import com.evdator.ebook.ui.viewer.imgSlider.TouchImageView
import com.lanbevia.runaengine.data.BDBePubImgItem

/**
 * One page a book image, drawn from its bytes. While an image is zoomed in, paging is switched off
 * (userInputCallback gets true) so drags move the image; a tap shows the hidden captions again
 * (contentCallback).
 */
class SliderPagerAdapter(
    private val userInputCallback: (Boolean) -> Unit,
    private val contentCallback: () -> Unit,
) : RecyclerView.Adapter<SliderPagerAdapter.ImageHolder>() {

    class ImageHolder(val imageView: TouchImageView, root: android.view.View) : RecyclerView.ViewHolder(root)

    @JvmField val asyncDiffer = AsyncListDiffer(this, DIFF)

    override fun getItemCount(): Int = asyncDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.collect_img_item, parent, false)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ImageHolder(root.findViewById(R.id.iv_collect_img), root)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val bytes = asyncDiffer.currentList[position].imgByteArray
        holder.imageView.resetZoom()
        holder.imageView.setImageBitmap(bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        holder.imageView.zoomListener = TouchImageView.OnZoomListener { zoomed -> userInputCallback(zoomed) }
        holder.imageView.setOnClickListener { contentCallback() }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<BDBePubImgItem>() {
            override fun areItemsTheSame(oldItem: BDBePubImgItem, newItem: BDBePubImgItem) = oldItem.path == newItem.path
            override fun areContentsTheSame(oldItem: BDBePubImgItem, newItem: BDBePubImgItem) = oldItem === newItem
        }
    }
}

package fontlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewer.style.FontState
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Font

/**
 * The font list of the style and image-share screens: one row a font, then an "add" row. A tap
 * on a font picks it (InstallFontState: downloaded first when it has no file yet), the delete
 * button of a font the user added (fontPosType 4) asks to remove it (RemoveFontState), and the
 * last row opens the font file picker (EmptyState).
 */
class FontListAdapter(@JvmField val onItemClick: (FontState) -> Unit) :
    ListAdapter<Font, RecyclerView.ViewHolder>(DIFF) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = currentList.size + 1

    override fun getItemViewType(position: Int): Int = when {
        position == currentList.size -> TYPE_ADD
        getItem(position).fontPosType == USER_FONT -> TYPE_USER
        else -> TYPE_FONT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            TYPE_ADD -> R.layout.list_item_font_add
            TYPE_USER -> R.layout.list_item_font_user
            else -> R.layout.list_item_font
        }
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == currentList.size) {
            view.setOnClickListener { onItemClick(FontState.EmptyState.instance) }
            return
        }
        val font = getItem(position)
        view.findViewById<TextView>(R.id.tv_font_list).apply {
            text = font.fontName
            isSelected = font.currentSelected
        }
        view.setOnClickListener { onItemClick(FontState.InstallFontState(font)) }
        if (font.fontPosType == USER_FONT) {
            view.findViewById<ImageView>(R.id.iv_font_delete)
                .setOnClickListener { onItemClick(FontState.RemoveFontState(font)) }
            return
        }
        // A font not on the device yet shows the download mark, a download running its progress.
        val downloading = font.progress != null
        view.findViewById<ImageView>(R.id.iv_font_download).visibility =
            if (font.path.isNullOrEmpty() && !font.url.isNullOrEmpty() && !downloading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.group_font_downloading).visibility = if (downloading) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.iv_font_check).visibility =
            if (font.currentSelected) View.VISIBLE else View.GONE
    }

    companion object {
        const val TYPE_FONT = 0
        const val TYPE_USER = 1
        const val TYPE_ADD = 2
        /** fontPosType of a font file the user added. */
        const val USER_FONT = 4

        /** The screens mark the chosen font on the same objects, so every row is bound again. */
        val DIFF = object : DiffUtil.ItemCallback<Font>() {
            override fun areItemsTheSame(oldItem: Font, newItem: Font) = oldItem.fontFamily == newItem.fontFamily
            override fun areContentsTheSame(oldItem: Font, newItem: Font) = false
        }
    }
}

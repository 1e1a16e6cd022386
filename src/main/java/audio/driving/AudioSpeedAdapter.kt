/*
 * Shows audio playback speeds in a RecyclerView, labelling each row with its speed and giving it a
 * background drawable that depends on whether it is selected and on the app theme. Tapping a row
 * passes its speed to onSpeedSelected. New lists go through the AsyncListDiffer, which matches
 * items by speed. Because contents never compare equal, the differ reports every matched item as
 * changed, with a Bundle payload. Both onBindViewHolder overloads end in SpeedViewHolder.bind, so
 * full binds and payload binds rebuild a row the same way.
 */
package audio.driving

import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioSpeed
import app.data.AppPreferences
import app.databinding.LinearTextBinding
import app.deeplink.ThemeHelper
import app.theme.ThemeModeValues
import com.evdator.aladin.R

class AudioSpeedAdapter(val onSpeedSelected : (speed: Float) -> Unit) :
    RecyclerView.Adapter<AudioSpeedAdapter.SpeedViewHolder>() {
    /**
     * Holds the displayed list: lists are passed in through its submitList, and its currentList
     * backs getItemCount and every bind.
     */
    val differ: AsyncListDiffer<AudioSpeed> = AsyncListDiffer(this, ITEM_CALLBACK)


    inner class SpeedViewHolder(
        private val binding: LinearTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AudioSpeed) {
            val context = binding.root.context
            // The speed's toString goes into the string resource, so a speed of 1.5f is shown as
            // "1.5".
            binding.label.text = context.getString(R.string.audio_read_speed_x, item.speed.toString())
            binding.label.isSelected = item.selected

            val resId = if (item.selected) {
                // e-ink build check
                if ("standard" == "eink") {
                    R.drawable.img_audiospeed_s
                } else {
                    // A selected row picks its drawable by the theme's main colour hex, and any
                    // colour not listed falls back to img_audiospeed_s.
                    when (ThemeHelper.getMainColorHex()) {
                        "#C2845E" -> R.drawable.img_audiospeed_s_br
                        "#875FD3" -> R.drawable.img_audiospeed_s_pu
                        "#F23E4F" -> R.drawable.img_audiospeed_s_red
                        "#18B542" -> R.drawable.img_audiospeed_s_gr
                        "#2D80D3" -> R.drawable.img_audiospeed_s_bl
                        "#FCBE07" -> R.drawable.img_audiospeed_s_ye
                        else -> R.drawable.img_audiospeed_s
                    }
                }
            } else {
                // e-ink build check
                if ("standard" == "eink") {
                    R.drawable.img_audiospeed_bk_n
                } else {
                    // When the system-mode preference is on, dark follows the UiModeManager night
                    // mode; otherwise it comes from the stored theme index.
                    val isDark = if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
                    } else {
                        val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                        // The default of -1, used when no theme is stored, falls back to LIGHT.
                        val appModeSetting =
                            if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT
                        // This when is used as an expression without an else branch, so
                        // ThemeModeValues has exactly these two constants.
                        when (appModeSetting) {
                            ThemeModeValues.LIGHT -> false
                            ThemeModeValues.DARK -> true
                        }
                    }

                    if (isDark) R.drawable.img_audiospeed_wh_n else R.drawable.img_audiospeed_bk_n
                }
            }

            binding.label.setBackgroundResource(resId)
            // The listener is reset on every bind, so a recycled row reports the speed of the item
            // it shows now.
            binding.container.setOnClickListener {
                onSpeedSelected(item.speed)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder = SpeedViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.new_audio_driving_item, parent, false)
    )

    override fun onBindViewHolder(
        holder: SpeedViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            holder.bind(differ.currentList[position])
        }
        else {
            // Each Bundle payload triggers a full bind, and other payload types are ignored.
            for (payload in payloads) {
                if (payload is Bundle) {
                    holder.bind(differ.currentList[position])
                }
            }
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        // Passing an empty list sends this into the full-bind path.
        onBindViewHolder(holder, position, ArrayList())
    }

    companion object {
        private val ITEM_CALLBACK: DiffUtil.ItemCallback<AudioSpeed> = object : DiffUtil.ItemCallback<AudioSpeed>() {
            override fun areItemsTheSame(oldItem: AudioSpeed, newItem: AudioSpeed): Boolean {
                // Items are identified by speed alone, so two entries with the same speed count as
                // one item.
                return oldItem.speed == newItem.speed
            }

            override fun areContentsTheSame(oldItem: AudioSpeed, newItem: AudioSpeed): Boolean {
                // Returning false makes every matched pair a change, so retained rows are rebound
                // after each submitted list.
                return false
            }

            override fun getChangePayload(oldItem: AudioSpeed, newItem: AudioSpeed): Any? {
                // Only the payload's type matters, because onBindViewHolder checks it is a Bundle
                // and never reads the key.
                return bundleOf("key_audio_speed" to true)
            }
        }
    }
}

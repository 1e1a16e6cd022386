/*
 * Supplies static adapters that data binding calls to push model values into views: remote and
 * favourite images, formatting-tool icons, selection, tint and visibility flags, a sharing label,
 * and scroll handling on a NestedScrollView. The tool-icon adapters pick a drawable from a colour
 * string and, where needed, from whether the app counts as dark. Dark means system night mode when
 * KEY_USE_SYSTEM_MODE is set, and the stored KEY_APP_THEME position otherwise. Nothing is cached:
 * each call reads preferences and the UiModeManager again, so an icon changes only when its
 * binding runs again. The dark-mode check is written out five times, so any change to it must be
 * made in every copy.
 */
package app.ui.binding

import android.app.UiModeManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.widget.ImageViewCompat
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.bookreport.ReportViewModel
import app.bookreport.ViewModelScrollObserver
import app.data.AppPreferences
import app.image.LibrarySync
import app.status.ReadingStatusOrdinals
import app.theme.ThemeModeValues
import app.util.SystemServices
import com.bumptech.glide.Glide
import com.evdator.aladin.R

/**
 * Holds static binding adapters in the companion object. (The shrinker merged a Play services
 * RPC response parser and config provider into this class; they stay in their library.)
 */
class ViewBindingAdapters {

    companion object {
        /**
         * Builds the full URL by putting imagePath straight after LibrarySync.imageBaseUrl with no
         * separator, so the path must already start where the base URL ends. Glide shows
         * img_no_image until the load completes, and the request is tied to the lifecycle of the
         * view's context.
         */
        @JvmStatic
        fun loadImage(
            imageView: ImageView,
            imagePath: String?
        ) {
            val imageUrl = LibrarySync.imageBaseUrl + imagePath

            Glide
                .with(imageView.context)
                .load(imageUrl)
                .placeholder(R.drawable.img_no_image)
                .into(imageView)
        }

        /**
         * Unselected, the icon depends only on dark mode and color is ignored. Selected, it
         * depends only on color, and isSelected decides which of the two lookups runs.
         */
        @JvmStatic
        fun setItalicIcon(
            view: ImageView,
            isSelected: Boolean,
            color: String
        ) {
            val colorRes = if (!isSelected) {
                // Dark icons follow either the system night mode or the theme chosen in the app
                val isSystemMode =
                    AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)
                val isDarkMode = if (isSystemMode) {
                    // The cast throws if the service lookup returns null or some other type, so
                    // this branch needs a context that can supply the UI mode service.
                    val uiModeManager = SystemServices.getService(
                        "uimode",
                        "null cannot be cast to non-null type android.app.UiModeManager"
                    ) as UiModeManager
                    // Only MODE_NIGHT_YES counts as dark; MODE_NIGHT_NO, MODE_NIGHT_AUTO and any
                    // other value fall through to the light icon.
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val prefs = AppPreferences.preferences
                    // A missing key gives -1, which is sent to ReadingStatusOrdinals as 1. A
                    // stored 0 also sends 1, because values()[0].ordinal + 1 is 1, while a stored
                    // 2 sends 3. A position at or beyond the size of ThemeModeValues throws
                    // ArrayIndexOutOfBoundsException.
                    val position = prefs.getInt("KEY_APP_THEME", -1)
                    // Only results 0 and 1 are accepted; any other result from
                    // ReadingStatusOrdinals.ordinal throws NoWhenBranchMatchedException and stops
                    // the binding.
                    when (ReadingStatusOrdinals.ordinal(if (position >= 0) ThemeModeValues.values()[position].ordinal + 1 else 1)) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (isDarkMode)
                    R.drawable.icon_tool_italic_wh_d
                else
                    R.drawable.icon_tool_italic_d
            } else when (color) {
                "#18B542" -> R.drawable.icon_tool_italic_s_gr
                "#2D80D3" -> R.drawable.icon_tool_italic_s_bl
                "#875FD3" -> R.drawable.icon_tool_italic_s_pu
                "#C2845E" -> R.drawable.icon_tool_italic_s_br
                "#F23E4F" -> R.drawable.icon_tool_italic_s_red
                "#FCBE07" -> R.drawable.icon_tool_italic_s_ye
                else -> R.drawable.icon_tool_italic_s
            }

            view.setImageResource(colorRes)
        }

        /**
         * Chooses the icon exactly as setItalicIcon does, using the linethrough drawables; the
         * same dark-mode rules and exact colour matching apply.
         */
        @JvmStatic
        fun setLineThroughIcon(
            view: ImageView,
            isSelected: Boolean,
            color: String
        ) {
            val colorRes = if (!isSelected) {
                val isSystemMode =
                    AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)
                val isDarkMode = if (isSystemMode) {
                    val uiModeManager = SystemServices.getService(
                        "uimode",
                        "null cannot be cast to non-null type android.app.UiModeManager"
                    ) as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val prefs = AppPreferences.preferences
                    val position = prefs.getInt("KEY_APP_THEME", -1)
                    when (ReadingStatusOrdinals.ordinal(if (position >= 0) ThemeModeValues.values()[position].ordinal + 1 else 1)) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (isDarkMode)
                    R.drawable.icon_tool_linethrough_wh_d
                else
                    R.drawable.icon_tool_linethrough_d
            } else when (color) {
                "#18B542" -> R.drawable.icon_tool_linethrough_s_gr
                "#2D80D3" -> R.drawable.icon_tool_linethrough_s_bl
                "#875FD3" -> R.drawable.icon_tool_linethrough_s_pu
                "#C2845E" -> R.drawable.icon_tool_linethrough_s_br
                "#F23E4F" -> R.drawable.icon_tool_linethrough_s_red
                "#FCBE07" -> R.drawable.icon_tool_linethrough_s_ye
                else -> R.drawable.icon_tool_linethrough_s
            }

            view.setImageResource(colorRes)
        }

        /**
         * Chooses the icon exactly as setItalicIcon does, using the underline drawables; edits to
         * the shared logic must be repeated here.
         */
        @JvmStatic
        fun setUnderlineIcon(
            view: ImageView,
            isSelected: Boolean,
            color: String
        ) {
            val colorRes = if (!isSelected) {
                val isSystemMode =
                    AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)
                val isDarkMode = if (isSystemMode) {
                    val uiModeManager = SystemServices.getService(
                        "uimode",
                        "null cannot be cast to non-null type android.app.UiModeManager"
                    ) as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val prefs = AppPreferences.preferences
                    val position = prefs.getInt("KEY_APP_THEME", -1)
                    when (ReadingStatusOrdinals.ordinal(if (position >= 0) ThemeModeValues.values()[position].ordinal + 1 else 1)) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (isDarkMode)
                    R.drawable.icon_tool_underline_wh_d
                else
                    R.drawable.icon_tool_underline_d
            } else when (color) {
                "#18B542" -> R.drawable.icon_tool_underline_s_gr
                "#2D80D3" -> R.drawable.icon_tool_underline_s_bl
                "#875FD3" -> R.drawable.icon_tool_underline_s_pu
                "#C2845E" -> R.drawable.icon_tool_underline_s_br
                "#F23E4F" -> R.drawable.icon_tool_underline_s_red
                "#FCBE07" -> R.drawable.icon_tool_underline_s_ye
                else -> R.drawable.icon_tool_underline_s
            }

            view.setImageResource(colorRes)
        }

        /**
         * Unlike the three style icons, there is no selected state here; the colour string alone
         * picks the drawable family and dark mode picks the variant.
         */
        @JvmStatic
        fun setBackgroundColorIcon(
            view: ImageView,
            color: String
        ) {
            // Local so that it runs only inside the matched branch and only once per call; an
            // unknown colour never reads preferences or the system service.
            fun isNightMode(): Boolean {
                return if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = SystemServices.getService(
                        "uimode",
                        "null cannot be cast to non-null type android.app.UiModeManager"
                    ) as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val prefs = AppPreferences.preferences
                    val position = prefs.getInt("KEY_APP_THEME", -1)
                    when (ReadingStatusOrdinals.ordinal(if (position >= 0) ThemeModeValues.values()[position].ordinal + 1 else 1)) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Keys are exact lowercase strings. Any other value, including uppercase hex or a
            // different colour, returns early and leaves whatever image the view already had.
            val colorRes = when (color) {
                "#ffffff" -> if (!isNightMode()) {
                    // The white case is inverted compared with the others: light mode gets
                    // icon_tool_bgcolor_wh and dark mode gets icon_tool_bgcolor_wh_wh.
                    R.drawable.icon_tool_bgcolor_wh
                } else {
                    R.drawable.icon_tool_bgcolor_wh_wh
                }
                "#000000" -> if (isNightMode()) {
                    // In dark mode black shares icon_tool_bgcolor_wh with white in light mode;
                    // only light mode has a separate black drawable.
                    R.drawable.icon_tool_bgcolor_wh
                } else {
                    R.drawable.icon_tool_bgcolor_bk
                }
                "#969696" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_g_wh
                } else {
                    R.drawable.icon_tool_bgcolor_g
                }
                "#75d3fe" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_sb_wh
                } else {
                    R.drawable.icon_tool_bgcolor_sb
                }
                "#f7ce45" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_yl_wh
                } else {
                    R.drawable.icon_tool_bgcolor_yl
                }
                "#74423e" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_br_wh
                } else {
                    R.drawable.icon_tool_bgcolor_br
                }
                "#ed702d" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_or_wh
                } else {
                    R.drawable.icon_tool_bgcolor_or
                }
                "#ed7098" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_pk_wh
                } else {
                    R.drawable.icon_tool_bgcolor_pk
                }
                "#5cc971" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_gr_wh
                } else {
                    R.drawable.icon_tool_bgcolor_gr
                }
                "#bb261a" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_rd_wh
                } else {
                    R.drawable.icon_tool_bgcolor_rd
                }
                "#8f5df6" -> if (isNightMode()) {
                    R.drawable.icon_tool_bgcolor_pp_wh
                } else {
                    R.drawable.icon_tool_bgcolor_pp
                }
                else -> return
            }

            // Reached only for a listed colour, because the else branch has already returned.
            view.setImageResource(colorRes)
        }

        /**
         * Follows the same colour table and dark-mode rules as setBackgroundColorIcon, using the
         * textcolor drawables; the two tables must list the same colours to stay in step.
         */
        @JvmStatic
        fun setTextColorIcon(
            view: ImageView,
            color: String
        ) {
            fun isNightMode(): Boolean {
                return if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = SystemServices.getService(
                        "uimode",
                        "null cannot be cast to non-null type android.app.UiModeManager"
                    ) as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val prefs = AppPreferences.preferences
                    val position = prefs.getInt("KEY_APP_THEME", -1)
                    when (ReadingStatusOrdinals.ordinal(if (position >= 0) ThemeModeValues.values()[position].ordinal + 1 else 1)) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // An unlisted or differently cased colour returns early, so the view keeps its
            // previous image instead of being cleared.
            val colorRes = when (color) {
                "#ffffff" -> if (!isNightMode()) {
                    R.drawable.icon_tool_textcolor_wh
                } else {
                    R.drawable.icon_tool_textcolor_wh_wh
                }
                "#000000" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_wh
                } else {
                    R.drawable.icon_tool_textcolor_bk
                }
                "#969696" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_g_wh
                } else {
                    R.drawable.icon_tool_textcolor_g
                }
                "#75d3fe" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_sb_wh
                } else {
                    R.drawable.icon_tool_textcolor_sb
                }
                "#f7ce45" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_yl_wh
                } else {
                    R.drawable.icon_tool_textcolor_yl
                }
                "#74423e" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_br_wh
                } else {
                    R.drawable.icon_tool_textcolor_br
                }
                "#ed702d" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_or_wh
                } else {
                    R.drawable.icon_tool_textcolor_or
                }
                "#ed7098" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_pk_wh
                } else {
                    R.drawable.icon_tool_textcolor_pk
                }
                "#5cc971" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_gr_wh
                } else {
                    R.drawable.icon_tool_textcolor_gr
                }
                "#bb261a" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_rd_wh
                } else {
                    R.drawable.icon_tool_textcolor_rd
                }
                "#8f5df6" -> if (isNightMode()) {
                    R.drawable.icon_tool_textcolor_pp_wh
                } else {
                    R.drawable.icon_tool_textcolor_pp
                }
                else -> return
            }

            view.setImageResource(colorRes)
        }

        // Only clears the selection; a false flag leaves the view as it is
        @JvmStatic
        fun clearSelected(view: ImageView, isSelected: Boolean) {
            if (isSelected) {
                view.isSelected = false
            }
        }

        /**
         * Sets the flag in both directions, unlike clearSelected, so the view always ends up
         * matching the bound value.
         */
        @JvmStatic
        fun setSelectedState(view: ImageView, isSelected: Boolean) {
            view.isSelected = isSelected
        }

        /**
         * ColorStateList.valueOf uses one colour for every state, so selected and pressed states
         * are tinted the same. An unparseable string makes Color.parseColor throw
         * IllegalArgumentException during binding.
         */
        @JvmStatic
        fun setTint(view: ImageView, color: String?) {
            // A null colour removes the tint; any other value must be a colour Color.parseColor reads.
            ImageViewCompat.setImageTintList(view, color?.let { ColorStateList.valueOf(Color.parseColor(it)) })
        }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space and its
            // neighbours move up.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Sets background, text colour and text together so that the label never shows one state's
         * colours with the other's text.
         */
        @JvmStatic
        fun setPublicStatus(textView: TextView, status: String?) {
            val context = textView.context

            // Only the exact string "Y" counts as open; null, "N", lowercase "y" or any other
            // value all take the second branch.
            fun isOpen(): Boolean = status == "Y"

            if (isOpen()) {
                textView.setBackgroundResource(R.drawable.public_open_background)
                textView.setTextColor(ContextCompat.getColor(context, R.color.is_open_true))
                // The label text is fixed in code, not taken from string resources, so it does not
                // change with the device locale.
                textView.text = "전체 기관 공개"
            } else {
                textView.setBackgroundResource(R.drawable.public_close_background)
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView.text = "소속 기관 공개"
            }
        }

        @JvmStatic
        fun setFavoriteIcon(
            imageView: ImageView,
            count: Int
        ) {
            val context = imageView.context

            // Zero and negative counts both show the off icon.
            fun isFavorite(): Boolean = count > 0

            val iconRes = if (isFavorite()) {
                R.drawable.icon_favorite_on
            } else {
                R.drawable.icon_favorite_off
            }

            // The local drawable goes through Glide rather than setImageResource, so it shares
            // Glide's handling of the view with any image Glide loaded into it before.
            Glide
                .with(context)
                .load(iconRes)
                .into(imageView)
        }

        @JvmStatic
        fun setScrollListener(
            view: NestedScrollView,
            viewModel: ReportViewModel
        ) {
            // A NestedScrollView holds one scroll-change listener, so each binding replaces the
            // previous observer instead of adding another one.
            view.setOnScrollChangeListener(ViewModelScrollObserver(viewModel, 0))
        }

        @JvmStatic
        fun resetScroll(
            view: NestedScrollView,
            pageNumber: Int
        ) {
            // Only page 0 jumps back to the top, and it does so at once with no animation; every
            // other page number leaves the scroll position as it is.
            if (pageNumber == 0) {
                view.scrollY = 0
            }
        }
    }
}

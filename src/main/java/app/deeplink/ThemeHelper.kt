/*
 * Works out theme decisions for the app: which color to paint the status bar, whether the dark
 * theme is on, which main color hex to use. It also holds a word filter, a touch-area label lookup
 * and a mapping from numeric error flags to localized messages. A saved color passes from
 * preferences through getMainColorHex and getMainColorInt into applyStatusBarColor. When nothing
 * is saved, the colorPrimary resource is used instead. The members read shared state from
 * AppPreferences, LibrarySync.visibleCodes and the Evdator.instance context, so these must be
 * initialised before any member here, including the StatusBarStyle enum, is first used.
 */
package app.deeplink

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import app.data.AppPreferences
import app.image.LibrarySync
import app.theme.ThemeModeValues
import java.util.Locale

object ThemeHelper
{
    // Each constant carries a color resource id that applyStatusBarColor resolves against the
    // activity, except MAIN_STATUS_BAR, whose value is a color int computed once when the enum is
    // first loaded.
    enum class StatusBarStyle(val colorResId: Int) {
        BLACK_STATUS_BAR(R.color.black),
        WHITE_STATUS_BAR(R.color.white),
        BASE_STATUS_BAR(R.color.evdator_color1),
        /**
         * This runs during enum initialization, so the first use of StatusBarStyle reads
         * AppPreferences and may reach Evdator.instance. Both must be ready by then. A malformed
         * saved color makes Color.parseColor throw IllegalArgumentException, and the enum
         * initialization fails with it.
         */
        MAIN_STATUS_BAR(getMainColorInt()),
        TREANSPARENT_STATUS_BAR(R.color.transparent),
        THEME02_STATUS_BAR(R.color.theme02),
        THEME03_STATUS_BAR(R.color.theme03),
        THEME04_STATUS_BAR(R.color.theme04),
        THEME05_STATUS_BAR(R.color.theme05),
        THEME06_STATUS_BAR(R.color.theme06),
        THEME07_STATUS_BAR(R.color.theme07),
        THEME08_STATUS_BAR(R.color.theme08);
    }

    /** false if the word contains any non-blank entry of the visible codes
     */
    @JvmStatic fun isAllowedWord(word: String): Boolean =
        LibrarySync.visibleCodes?.none { it.isNotBlank() && word.contains(it) } ?: true
    
    /** 다크모드 활성화 확인
     * */
    @JvmStatic val isNightModeEnabled: Boolean
        get()
        {
            // Following the system mode takes precedence, so when KEY_USE_SYSTEM_MODE is true the
            // saved theme index is not consulted at all.
            return if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false))
            {
                // Only UiModeManager.MODE_NIGHT_YES counts as dark, so MODE_NIGHT_NO and
                // MODE_NIGHT_AUTO both yield false here.
                val uiModeManager = Evdator.instance.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
            }
            else
            {
                // An unset theme reads as -1 and is mapped below to the first ThemeModeValues
                // entry; a stored index past the end of values() throws
                // ArrayIndexOutOfBoundsException.
                val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                val theme = if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.values()[0]
                // The result depends on the ordinal rather than the constant: ordinal 0 is light,
                // ordinal 1 is dark, and any later entry throws NoWhenBranchMatchedException, so a
                // new ThemeModeValues entry needs a branch here; isDarkMode instead compares with
                // ThemeModeValues.DARK and returns false for any other valid entry.
                when (theme.ordinal)
                {
                    0    -> false
                    1    -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    
    // Resolves the chosen style to a color int and writes it to the activity window's
    // statusBarColor, so the activity must already have its window.
    @JvmStatic fun applyStatusBarColor(activity: Activity, colorType: StatusBarStyle)
    {
        val windowColor = if ("standard" == "eink") ContextCompat.getColor(activity, R.color.main_color)
        else
        {
            when (colorType)
            {
                // MAIN_STATUS_BAR is recomputed from the current preferences because its enum
                // value was fixed at first load and holds a color int, not a resource id, so
                // passing it to ContextCompat.getColor would not resolve.
                StatusBarStyle.MAIN_STATUS_BAR -> getMainColorInt()
                else     -> ContextCompat.getColor(activity, colorType.colorResId)
            }
        }
        activity.window.statusBarColor = windowColor
    }
    
    // Builds a #RRGGBB string from the colorPrimary resource: masking with 0x00ffffff drops alpha
    // and padStart restores leading zeros that toHexString omits, so 0xFF00A0FF masks to 0x00A0FF,
    // prints as "a0ff", pads to "00a0ff" and returns "#00A0FF".
    @JvmStatic fun getPrimaryColorHex(): String =
        ContextCompat.getColor(Evdator.instance, R.color.colorPrimary)
               .and(0x00ffffff)
               .let(Integer::toHexString)
               .padStart(6, '0')
               .uppercase()
               .let { s_ ->
                   if (!s_.contains("#"))
                       "#$s_"
                   else
                       s_
               }
    
    // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
    // anything else, so a saved value with stray characters fails here and not when it is stored.
    @JvmStatic fun getMainColorInt(): Int = getMainColorHex().let(Color::parseColor)

    /** The dark theme is on: the system's night mode when the app follows it, else the theme picked (KEY_APP_THEME, unset is light). */
    @JvmStatic fun isDarkMode(): Boolean = if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false))
        (Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
    else AppPreferences.getInt("KEY_APP_THEME", -1).let { it >= 0 && ThemeModeValues.values()[it] == ThemeModeValues.DARK }
    
    // Prefers the user's saved main color and falls back to the primary color resource through
    // getPrimaryColorHex.
    @JvmStatic fun getMainColorHex(): String = if ("standard" == "eink") getPrimaryColorHex()
    else (AppPreferences.getStringOrNull("KEY_SAVE_MAIN_COLOR")).let {
            // A saved value gets '#' prepended only when it contains none anywhere, so "ff8800"
            // becomes "#ff8800" while "#ff8800" is returned as stored, with no further validation
            // before getMainColorInt parses it.
            when
                {
                    // Null, empty and whitespace-only values all take the primary color fallback.
                    it.isNullOrBlank() -> getPrimaryColorHex()
                    else               -> if (it!!.contains("#")) it else "#$it"
                }
        }  
    
    /** @return label of the touch area mode stored under the given key
     */
    @JvmStatic fun getTouchAreaLabel(IS_TOUCH_BEZEL_RTOL: String): String =
        when (AppPreferences.getInt(IS_TOUCH_BEZEL_RTOL, 0))
        {
            // The parameter is the preference key, not the mode; an unset key reads as 0, which
            // like every value outside 1 to 4 falls to the left-to-right label in the else branch.
            1    -> Evdator.instance.getString(R.string.touch_area_rtol)
            2    -> Evdator.instance.getString(R.string.touch_area_next_only)
            3    -> Evdator.instance.getString(R.string.touch_area_ttob)
            4    -> Evdator.instance.getString(R.string.touch_area_btot)
            else -> Evdator.instance.getString(R.string.touch_area_ltor)
        }
    
    // Renders the flag with Long.toString(16), which gives lowercase digits without leading zeros
    // and a leading '-' for negative values, so each comparison below ignores case and a negative
    // flag matches none of them; for example 0xC1120001L gives hexStr "c1120001L" and returns
    // "[0xC1120001L]" followed by the C1120001L string.
    @JvmStatic @Suppress("SpellCheckingInspection") fun formatErrorCode(dwFlag: Long): String
    {
        val fixed: String
        // The appended "L" is part of the compared text, which is why every literal below ends in
        // L.
        val hexStr = dwFlag.toString(16) + "L"
        // The bracketed prefix is built before matching but is only used when a branch recognises
        // the code.
        fixed = "[0x%s]".format(hexStr.uppercase(Locale.getDefault()))
        val errorMsg = when
        {
            // This group of twelve codes shares one message, and the first branch whose condition
            // holds decides the result.
            hexStr.equals("C1120C00L", ignoreCase = true)
                || hexStr.equals("1120C00L", ignoreCase = true)
                || hexStr.equals("C1120C01L", ignoreCase = true)
                || hexStr.equals("C1120C02L", ignoreCase = true)
                || hexStr.equals("C1120C03L", ignoreCase = true)
                || hexStr.equals("C1120C04L", ignoreCase = true)
                || hexStr.equals("C1120C05L", ignoreCase = true)
                || hexStr.equals("C1120C06L", ignoreCase = true)
                || hexStr.equals("C1120C07L", ignoreCase = true)
                || hexStr.equals("C1120C08L", ignoreCase = true)
                || hexStr.equals("C1120C09L", ignoreCase = true)
                || hexStr.equals("C1120C0AL", ignoreCase = true)
            ->
                Evdator.instance.getString(R.string.Error_drm_message03)
            
            // Small flags 1 to 4 share one alert message; since toString(16) drops leading zeros,
            // dwFlag 3 becomes "3L" and matches here.
            hexStr.equals("4L", ignoreCase = true)
                || hexStr.equals("1L", ignoreCase = true)
                || hexStr.equals("2L", ignoreCase = true)
                || hexStr.equals("3L", ignoreCase = true)
            ->
                Evdator.instance.getString(R.string.st_alert_013)
            
            // From here each code maps to the string resource of the same name; codes absent from
            // the list, such as C1120025L or C1120804L through C1120807L, fall through to the bare
            // return.
            hexStr.equals("C1120001L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120001L)
            
            hexStr.equals("C1120002L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120002L)
            
            hexStr.equals("C1120003L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120003L)
            
            hexStr.equals("C1120004L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120004L)
            
            hexStr.equals("C1120005L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120005L)
            
            hexStr.equals("C1120006L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120006L)
            
            hexStr.equals("C1120007L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120007L)
            
            hexStr.equals("C1120008L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120008L)
            
            hexStr.equals("C1120009L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120009L)
            
            hexStr.equals("C112000AL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112000AL)
            
            hexStr.equals("C112000BL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112000BL)
            
            hexStr.equals("C112000CL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112000CL)
            
            hexStr.equals("C112000DL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112000DL)
            
            hexStr.equals("C112000EL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112000EL)
            
            hexStr.equals("C112000FL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112000FL)
            
            hexStr.equals("C1120010L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120010L)
            
            hexStr.equals("C1120011L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120011L)
            
            hexStr.equals("C1120012L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120012L)
            
            hexStr.equals("C1120013L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120013L)
            
            hexStr.equals("C1120014L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120014L)
            
            hexStr.equals("C1120015L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120015L)
            
            hexStr.equals("C1120016L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120016L)
            
            hexStr.equals("C1120017L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120017L)
            
            hexStr.equals("C1120018L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120018L)
            
            hexStr.equals("C1120019L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120019L)
            
            hexStr.equals("C112001AL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112001AL)
            
            hexStr.equals("C112001BL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112001BL)
            
            hexStr.equals("C112001CL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112001CL)
            
            hexStr.equals("C112001DL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112001DL)
            
            hexStr.equals("C112001EL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112001EL)
            
            hexStr.equals("C112001FL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112001FL)
            
            hexStr.equals("C1120020L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120020L)
            
            hexStr.equals("C1120021L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120021L)
            
            hexStr.equals("C1120022L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120022L)
            
            hexStr.equals("C1120023L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120023L)
            
            hexStr.equals("C1120024L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120024L)
            
            hexStr.equals("C1120026L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120026L)
            
            hexStr.equals("C1120400L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120400L)
            
            hexStr.equals("C1120401L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120401L)
            
            hexStr.equals("C1120402L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120402L)
            
            hexStr.equals("C1120403L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120403L)
            
            hexStr.equals("C1120404L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120404L)
            
            hexStr.equals("C1120405L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120405L)
            
            hexStr.equals("C1120406L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120406L)
            
            hexStr.equals("C1120407L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120407L)
            
            hexStr.equals("C1120408L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120408L)
            
            hexStr.equals("C1120409L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120409L)
            
            hexStr.equals("C112040AL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112040AL)
            
            hexStr.equals("C112040BL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112040BL)
            
            hexStr.equals("C112040CL", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C112040CL)
            
            hexStr.equals("C1120800L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120800L)
            
            hexStr.equals("C1120801L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120801L)
            
            hexStr.equals("C1120802L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120802L)
            
            hexStr.equals("C1120803L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120803L)
            
            hexStr.equals("C1120808L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.C1120808L)
            
            // This literal matches only when 0xFFFFFC18 arrives as a positive Long, since the same
            // bits as a negative Long print with a leading '-'; its message comes from M112000FL
            // rather than a resource named after the code.
            hexStr.equals("fffffc18L", ignoreCase = true) ->
                Evdator.instance.getString(R.string.M112000FL)
            
            // unknown codes are returned bare, without the formatted prefix
            else -> return hexStr
        }
        // Recognised codes return the bracketed code immediately followed by the message, with no
        // separator between them.
        return fixed + errorMsg
    }
    
}

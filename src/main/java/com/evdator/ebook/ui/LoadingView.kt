/*
 * An image view whose background is a frame animation that runs only while the view is attached to
 * a window. The init block turns the saved main colour, or the primary colour resource when none
 * is saved, into a '#'-prefixed hex string. It then picks the loading drawable from the eink and
 * aladin flags, with the colour as the last deciding case. init stores the background as an
 * AnimationDrawable, which the attach and detach callbacks start and stop.
 */
package com.evdator.ebook.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.data.AppPreferences
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import java.util.Locale

class LoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0x00
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, so it is set before either window callback can run.
     */
    private lateinit var animation: AnimationDrawable

    init {
        var mainColor = AppPreferences.getStringOrNull("KEY_SAVE_MAIN_COLOR")
        if(mainColor == null || mainColor.isBlank()) {
            // The mask removes alpha, so 0xFF2D80D3 becomes "2D80D3". Leading zeros are padded
            // back, so a colour like 0x0000FF gives "0000FF".
            mainColor = Integer.toHexString(ContextCompat.getColor(Evdator.getInstance(), R.color.colorPrimary) and 0x00ffffff).padStart(6, '0').uppercase(Locale.ROOT)

            // toHexString never yields '#', so this always adds it, giving for example "#2D80D3".
            if (!mainColor.startsWith("#")) mainColor = "#$mainColor"
        } else {
            // A saved "F23E4F" becomes "#F23E4F". The match below is case-sensitive, so "#f23e4f"
            // falls to the default.
            if (!mainColor.startsWith("#"))
                mainColor = "#$mainColor"
        }

        val isEink = "standard" == "eink"
        val isAladin  = "aladin" == "aladin"

        val loadingResource =
                when {
                    isEink -> R.drawable.loading
                    isAladin -> R.drawable.loading_pp
                    else ->
                        when(mainColor) {
                            "#F23E4F" -> R.drawable.loading_red
                            "#FCBE07" -> R.drawable.loading_yl
                            "#C2845E" -> R.drawable.loading_br
                            "#18B542" -> R.drawable.loading_gr
                            "#2D80D3" -> R.drawable.loading_bl
                            "#875FD3" -> R.drawable.loading_pp
                            else -> R.drawable.loading
                        }
                }

        setBackgroundResource(loadingResource)

        (background as AnimationDrawable).also {
            animation = it
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts on each attach, because detaching stops it.
        animation.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animation.stop()
    }
}

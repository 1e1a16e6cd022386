/*
 * Builds a shareable image from a passage of text. The activity reads the text, title and author
 * from its launching intent, then lets the user choose a background, text colour, font, size,
 * alignment, line breaks, shadow, and a square or 3:4 frame, and renders all of these into a
 * preview view. Most control handlers change one state field and then call refreshPreview, which
 * reapplies every field to the preview and, after the next layout, trims the body to the lines
 * that fit and posts that count to the view model. A gallery pick goes through a crop screen and
 * comes back through onActivityResult as the custom background. Sharing passes the preview view to
 * ShareImageHelper, and onDestroy deletes a cached image file.
 */
package com.evdator.ebook.ui.viewer.imageshare

import fontlist.FontListAdapter
import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeModeValues
import app.click.ScreenClickListener
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.ui.EvdatorActivity
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.gson.internal.ShareImageHelper
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import app.config.AppGlobals
import font.FontAddCallback
import font.FontDownloadCallback
import font.FontRemoveCallback
import font.ScrollTouchListener
import app.viewer.style.FontState
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import app.click2.ViewClickDispatcher
import app.mapper.toFontEntity
import app.mapper.toFontModel
import font.FontStateObserver
import app.audio.player.ObserverDispatcher
import app.audio.player.ViewObserver
import app.data.AppPreferences
import app.home2.StateObserver
import app.deeplink.ThemeHelper
import app.util.DensityUtil
import app.viewmodel.ViewerViewModel

/**
 * Acts as its own click, checkbox, toggle-group and layout-change listener. Each callback tells
 * controls apart by comparing the view or id with findViewById results, so every such view must
 * exist in activity_imageshare.
 */
class SharedByImageActivity : EvdatorActivity(),
    CompoundButton.OnCheckedChangeListener,
    MaterialButtonToggleGroup.OnButtonCheckedListener,
    View.OnLayoutChangeListener {

    // * Image Share
    var shareText: String? = null
    /**
     * shareText, shareTitle and shareAuthor are read once from the launching intent in onCreate,
     * and each may be null. refreshPreview rebuilds the preview text from them on every call.
     */
    var shareTitle: String? = null
    var shareAuthor: String? = null

    // 0: picked image, 1~6: sample backgrounds
    var backgroundIndex = 1
    /**
     * Sample backgrounds in button order. backgroundIndex 1 maps to element 0, so refreshPreview
     * reads backgroundResIds[backgroundIndex - 1]; for example, index 6 picks the last drawable.
     */
    val backgroundResIds = arrayOf(
        R.drawable.img_color_sample_bg_1,
        R.drawable.img_color_sample_bg_2,
        R.drawable.img_color_sample_bg_3,
        R.drawable.img_color_sample_bg_4,
        R.drawable.img_color_sample_bg_5,
        R.drawable.img_color_sample_bg_6
    )
    /**
     * Set in onCreate in the same order as backgroundIndex: element 0 is the camera button, which
     * stands for the picked image, and elements 1 to 6 are the sample buttons. It must be set
     * before selectBackground or refreshPreview runs.
     */
    lateinit var arrBackgroundButton: List<ImageButton>

    // background picked from the gallery
    var backgroundDrawable: Drawable? = null

    // 0~5
    var textColorIndex = 0
    /**
     * Indexed by textColorIndex, which the six colour toggle buttons set from 0 to 5 in this
     * order.
     */
    val textColors = listOf(
        R.color.black,
        R.color.black_apha50,
        R.color.black_apha30,
        R.color.white,
        R.color.white_apha50,
        R.color.evdator_red
    )

    /* 0: 1:1, 1: 3:4 */
    var screenRatioIndex = 0

    // 1~19
    var fontSize = 3
    /**
     * Percentages for the 1-based fontSize. refreshPreview uses fontSizes[fontSize - 1] × 15 / 100
     * as sp, so the default 3 gives 100 × 15 / 100 = 15sp, 1 gives 12sp and 19 gives 90sp. onClick
     * keeps fontSize within 1 to 19, matching the 19 entries.
     */
    var fontSizes = listOf(
        80,
        90,
        100,
        120,
        140,
        160,
        180,
        200,
        230,
        260,
        290,
        320,
        350,
        380,
        420,
        460,
        500,
        550,
        600
    )

    /**
     * When this is null, refreshPreview falls back to the view model's default font.
     */
    var selectedFont: Font? = null
    /**
     * Provides the font list, the current font state, and the progress and pageIndex values that
     * refreshPreview writes after measuring the text.
     */
    val viewModel by viewModels<ViewerViewModel>()

    // 0: left, 1: center, 2: right, 3: justify
    var paragraphAlign = 0
    /**
     * When lineBreak is true, the text's newlines become <br/>; when false, the lines are joined.
     * shadowEffect turns the shadow on for all three preview texts. Within this class, only
     * onCheckedChanged changes these two fields.
     */
    var lineBreak = true
    var shadowEffect = false

    /**
     * Sizes the preview frame from the display height. The long side is 240dp in pixels, capped at
     * 60% of the screen height. On a 1000px-high display where 240dp is 720px, the cap gives 600,
     * so square mode is 600×600 and 3:4 mode is 450 wide by 600 high. The method then marks the
     * matching ratio button as selected.
     */
    fun updateScreenRatio() {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val h = size.y
        var h1 =
            DensityUtil.toPx(240F).toInt()

        val maxHeight = (h * 0.6).toInt()
        if (h1 > maxHeight) {
            h1 = maxHeight
        }

        if (screenRatioIndex == 0) {
            findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams.apply {
                width = h1
                height = h1
            }.also {
                // Reassigning layoutParams makes the view request a new layout at the changed
                // size.
                findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams = it
            }


        } else {
            // Here height holds three quarters of h1 and is assigned to the view's width, while h1
            // goes to its height, so the frame is portrait.
            val width = h1.toFloat()
            val height = ((h1 * 3) / 4).toFloat()

            findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams.apply {
                this.width = height.toInt()
                this.height = width.toInt()
            }.also {
                findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams = it
            }
        }

        // Both ratio buttons are cleared before one is selected, so a screenRatioIndex other than
        // 0 or 1 leaves neither selected.
        when (screenRatioIndex) {
            0 -> findViewById<MaterialButton>(R.id.btn_imageshare_screen_suare)
            1 -> findViewById<MaterialButton>(R.id.btn_imageshare_screen_vertical)
            else -> null
        }.let { btn ->
            findViewById<MaterialButton>(R.id.btn_imageshare_screen_suare).isSelected = false
            findViewById<MaterialButton>(R.id.btn_imageshare_screen_vertical).isSelected = false
            btn?.isSelected = true
        }
    }

    /**
     * Moves the selection mark from the old background button to the new one, then redraws the
     * preview. The dark-mode flag follows the system night mode when KEY_USE_SYSTEM_MODE is set.
     * Otherwise it uses the stored KEY_APP_THEME ordinal, and a missing value (-1) counts as
     * LIGHT.
     */
    fun selectBackground(index: Int) {
        arrBackgroundButton[backgroundIndex].isSelected = false
        backgroundIndex = index
        arrBackgroundButton[index].isSelected = true

        val isDarkMode = if (AppPreferences.getBoolean(
                "KEY_USE_SYSTEM_MODE",
                false
            )
        ) {
            val uiModeManager =
                Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            when (AppPreferences.preferences.getInt(
                "KEY_APP_THEME",
                -1
            ).let { if (it >= 0) ThemeModeValues.values()[it] else ThemeModeValues.LIGHT }) {
                ThemeModeValues.LIGHT -> false
                ThemeModeValues.DARK -> true
            }
        }

        // refreshPreview sets the camera button image, so the theme icon for a sample background
        // is applied after it.
        refreshPreview()
        // For the picked image (index 0), the camera button keeps the thumbnail that
        // refreshPreview loaded into it.
        if (index != 0) {
            findViewById<ImageButton>(R.id.btn_take_camera).setImageResource(
                if (isDarkMode) R.drawable.icon_camera_wh else R.drawable.icon_camera
            )
        }
    }

    /**
     * Handles font list item actions. The trailing add item opens a TTF picker whose result comes
     * back as request 1001 in onActivityResult. An installable font is downloaded through the view
     * model. A removable font shows the removal alert with FontRemoveCallback as its action.
     */
    val fontAdapter = FontListAdapter { groupItem ->
        if (groupItem is FontState.EmptyState) { // action from the last (add) item
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).apply { type = "font/ttf" }, 1001)
        } else if (groupItem is FontState.InstallFontState) {
            viewModel.downloadFont(groupItem.font.toFontModel(), FontDownloadCallback(this))
        } else if (groupItem is FontState.RemoveFontState) {
            showResAlert(this, R.string.font_remove_msg, doing = FontRemoveCallback(this, groupItem.font))
        }
    }

    /**
     * Marks each font as selected when its family equals the family of the font state the view
     * model currently holds, then submits the list. When there is no current state, no font is
     * marked.
     */
    fun updateFontList(list: List<Font>) {
        for (font in list) {
            val fontFamily = font.fontFamily
            val value = viewModel.fontStateData.value
            font.currentSelected = fontFamily == value?.fontFamily
        }
        fontAdapter.submitList(list)
    }

    /**
     * Reapplies every style field to the preview in one pass: background, text colour, size,
     * typeface, paragraph HTML and shadow, marking the matching buttons as selected. It then waits
     * for the next layout to measure how many lines fit. It reads arrBackgroundButton and the view
     * model, so it can run only after onCreate has set the content view.
     */
    fun refreshPreview() {
        val shareImagePage = findViewById<TextView>(R.id.tv_images_share)
        // Removes any earlier line cap, so the layout pass below counts every line of the new text
        // before a new cap is set.
        shareImagePage.maxLines = Integer.MAX_VALUE

        // background
        arrBackgroundButton[backgroundIndex].isSelected = true
        if (backgroundIndex == 0) {
            findViewById<View>(R.id.toolbar_imageshare_preview).background = backgroundDrawable
            // The camera button also shows the picked image as its thumbnail.
            Glide.with(this).load(backgroundDrawable)
                .into(findViewById<ImageButton>(R.id.btn_take_camera))
        } else {
            findViewById<View>(R.id.toolbar_imageshare_preview).setBackgroundResource(
                backgroundResIds[backgroundIndex - 1]
            )
            findViewById<ImageButton>(R.id.btn_take_camera).setImageResource(R.drawable.icon_camera)
        }

        // textColor
        val textColor = ResourcesCompat.getColor(resources, textColors[textColorIndex], null)
        shareImagePage.setTextColor(textColor)
        findViewById<TextView>(R.id.tv_images_share_title).setTextColor(textColor)
        findViewById<TextView>(R.id.tv_images_share_author).setTextColor(textColor)

        // text color selecting
        findViewById<MaterialButton>(R.id.btn_imageshare_textcolor01).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_textcolor02).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_textcolor03).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_textcolor04).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_textcolor05).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_textcolor06).isSelected = false
        when (textColorIndex) {
            0 -> findViewById<MaterialButton>(R.id.btn_imageshare_textcolor01).isSelected = true
            1 -> findViewById<MaterialButton>(R.id.btn_imageshare_textcolor02).isSelected = true
            2 -> findViewById<MaterialButton>(R.id.btn_imageshare_textcolor03).isSelected = true
            3 -> findViewById<MaterialButton>(R.id.btn_imageshare_textcolor04).isSelected = true
            4 -> findViewById<MaterialButton>(R.id.btn_imageshare_textcolor05).isSelected = true
            5 -> findViewById<MaterialButton>(R.id.btn_imageshare_textcolor06).isSelected = true
        }

        // size
        shareImagePage.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (fontSizes[fontSize - 1].toFloat() * 15f) / 100
        )
        // The size label shows the 1-based step, not the sp value.
        findViewById<TextView>(R.id.tv_imageshare_fontsize_current).text = fontSize.toString()

        // font
        val font = selectedFont ?: viewModel.getDefaultFont().toFontEntity()
        // Chooses the typeface source. Any font whose fontPosType is not 1 loads from its file
        // path; this includes the default font when selectedFont is null, since null != 1. A type
        // 1 font maps its lowercased family to a bundled font resource on API 26 and up, where
        // getFont exists, and falls back to the path for unknown names. Below API 26 it loads from
        // assets under fonts/ plus the lowercased family.
        val typeface: Typeface =
            if (selectedFont?.fontPosType != 1) {
                Typeface.createFromFile(font.path)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                with(font.fontFamily.lowercase(Locale.ROOT)) {
                    when (this) {
                        "nanum_barun_gothic" -> R.font.nanum_barun_gothic
                        "nanum_square_b" -> R.font.nanum_square_b
                        "nanum_square_l" -> R.font.nanum_square_l
                        "nanum_square_r" -> R.font.nanum_square_r
                        "ko_pub_world_batang_light" -> R.font.ko_pub_world_batang_light
                        "nanum_barun_gothic_b" -> R.font.nanum_barun_gothic_b
                        "ko_pub_world_dotum_light" -> R.font.ko_pub_world_dotum_light
                        "nanum_gothic" -> R.font.nanum_gothic
                        else -> -1
                    }.let { resId ->
                        if (resId < 0) Typeface.createFromFile(font.path) else resources.getFont(resId)
                    }
                }
            } else {
                Typeface.createFromAsset(assets, "fonts/" + font.fontFamily.lowercase(Locale.ROOT))
            }
        findViewById<Button>(R.id.btn_font_change).apply {
            text = font.fontName.let {
                // A blank font name is shown as the system font label instead.
                if (it.isBlank()) {
                    "시스템 글꼴"
                } else {
                    it
                }
            }
            setTypeface(typeface)
        }
        shareImagePage.setTypeface(typeface)
        findViewById<TextView>(R.id.tv_images_share_author).setTypeface(typeface)
        findViewById<TextView>(R.id.tv_images_share_title).setTypeface(typeface)

        // paragraph
        val paragraphText = if (lineBreak) {
            // Both branches first HTML-escape the text so its characters are not read as markup.
            // They then drop tabs and carriage returns; the bracket class also matches a literal
            // '|', so pipes are dropped too. Here each newline then becomes <br/>, so "a\r\nb"
            // turns into "a<br/>b".
            shareText?.let { it1 ->
                Pattern
                    .compile("\\n")
                    .matcher(Pattern.compile("[\\t|\\r]").matcher(TextUtils.htmlEncode(it1)).replaceAll(""))
                    .replaceAll("<br/>")
            }
        } else {
            // Without line breaks, newlines are removed outright, so "a\nb" becomes "ab" with no
            // space in between.
            shareText?.let { it1 ->
                Pattern
                    .compile("\\n")
                    .matcher(Pattern.compile("[\\t|\\r]").matcher(TextUtils.htmlEncode(it1)).replaceAll(""))
                    .replaceAll("")
            }
        }
        // The plain values are set again because the block below reads each view's text back,
        // escapes it and wraps it. Starting from the raw value means each call formats the
        // original title and author, not the text left by the previous call.
        findViewById<TextView>(R.id.tv_images_share_author).text = shareAuthor
        findViewById<TextView>(R.id.tv_images_share_title).text = shareTitle

        // Builds one HTML paragraph for each of the three texts, all with the same alignment.
        // Alignments 0 to 2 use a CSS text-align of left, center or end, while justify uses the
        // align attribute. Any other value leaves the body text unchanged and the title and author
        // as plain text.
        when (paragraphAlign) {
            0 -> Pair("<p style=\"text-align:%s;\">%s</p>", "left")
            1 -> Pair("<p style=\"text-align:%s;\">%s</p>", "center")
            2 -> Pair("<p style=\"text-align:%s;\">%s</p>", "end")
            3 -> Pair("<p align=\"%s\">%s</p>", "justify")
            else -> null
        }?.also { (format, align) ->
            shareImagePage.text = toSpanned(String.format(format, align, paragraphText ?: ""))

            findViewById<TextView>(R.id.tv_images_share_title).apply {
                text = toSpanned(String.format(format, align, TextUtils.htmlEncode(text.toString())))
            }

            findViewById<TextView>(R.id.tv_images_share_author).apply {
                text = toSpanned(String.format(format, align, TextUtils.htmlEncode(text.toString())))
            }
        }

        findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).isSelected = false
        findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).isSelected = false
        when (paragraphAlign) {
            0 -> findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).isSelected = true
            1 -> findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).isSelected = true
            2 -> findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).isSelected = true
            3 -> findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).isSelected = true
        }

        // The shadow colour #7f000000 is black at about half opacity.
        findViewById<TextView>(R.id.tv_images_share).setTextShadow(
            shadowEffect,
            Color.parseColor("#7f000000")
        )
        findViewById<TextView>(R.id.tv_images_share_title).setTextShadow(
            shadowEffect,
            Color.parseColor("#7f000000")
        )
        findViewById<TextView>(R.id.tv_images_share_author).setTextShadow(
            shadowEffect,
            Color.parseColor("#7f000000")
        )

        // Runs once after the next layout. It removes itself first, so later layouts do not repeat
        // the trimming.
        findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )

                    // Uses the height from the layout params, or the measured height when that
                    // value is 0.
                    var height = findViewById<TextView>(R.id.tv_images_share).layoutParams.height
                    val textPaint = findViewById<TextView>(R.id.tv_images_share).paint
                    val rect = Rect()
                    val adjustedLineSpacing: Float = findViewById<TextView>(R.id.tv_images_share).lineSpacingExtra
                    if (height == 0) {
                        height = findViewById<TextView>(R.id.tv_images_share).height
                    }

                    // Each line's height is estimated as the bounds of one Hangul glyph plus the
                    // extra line spacing, not the font's full line height.
                    textPaint.getTextBounds("각", 0, 1, rect)
                    val eachLineHeight = rect.height() + adjustedLineSpacing.toInt()
                    val line: Int = findViewById<TextView>(R.id.tv_images_share).lineCount
                    // pageIndex is set from the untrimmed line count minus two, before any
                    // trimming below.
                    viewModel.pageIndex = line - 2

                    // When the lines overflow the view, the overflow is converted into whole lines
                    // and removed. For example, with height 600, line height 40 and 20 lines, the
                    // margin is -200 and -200 / 40 = -5, so 15 lines remain; the recomputed height
                    // (15 - 1) × 40 = 560 leaves a 40px margin. Integer division truncates, so a
                    // partial line of overflow is not removed.
                    var possibleHeight = line * eachLineHeight
                    var possibleLine = line
                    var marginHeight = height - possibleHeight
                    if (marginHeight < 0) {
                        possibleLine -= abs(marginHeight / eachLineHeight)

                        possibleHeight = (possibleLine - 1) * eachLineHeight
                        marginHeight = height - possibleHeight
                    }
                    Log.e(
                        "Jordan",
                        "line : ${findViewById<TextView>(R.id.tv_images_share).lineCount}, possible : $possibleLine, line : $adjustedLineSpacing, possibleHeight : $possibleHeight, marginHeight : $marginHeight, viewHeight : $height"
                    )

                    // Two lines are held back and at least one is kept: 15 possible lines give a
                    // cap of 13, and 2 or fewer give 1. The same cap is posted to
                    // viewModel.progress.
                    val progressNum = if (possibleLine > 2) possibleLine - 2 else 1
                    findViewById<TextView>(R.id.tv_images_share).maxLines = progressNum
                    viewModel.progress.value = progressNum
                }
            })
    }

    /**
     * With shadow on, draws a black half-opacity shadow of radius 1.2, offset 2px right and down.
     * With shadow off, a zero radius removes the shadow layer.
     */
    fun TextView.setTextShadow(shadow: Boolean, color: Int) {
        if (shadow) {
            setShadowLayer(1.2F, 2F, 2F, color)
        } else {
            setShadowLayer(0F, 0F, 0F, 0)
        }
    }

    /**
     * Parses the paragraph HTML in legacy mode on API 24 and up, and with the older one-argument
     * form below that, which the Suppress annotation covers.
     */
    @Suppress("DEPRECATION")
    fun toSpanned(string: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(string)
        }
    }

    /**
     * Shared by the text colour, screen ratio and paragraph toggle groups. A check event stores
     * the index for the button's id (INITIAL_INDEX + 1 is 1) and redraws; the ratio buttons resize
     * the frame first. An id from none of these returns without redrawing. An uncheck that leaves
     * its group with nothing checked re-checks the same button, so the group keeps a selection.
     */
    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        if (isChecked) {
            when (checkedId) {
                findViewById<MaterialButton>(R.id.btn_imageshare_textcolor01).id -> textColorIndex =
                    0
                findViewById<MaterialButton>(R.id.btn_imageshare_textcolor02).id -> textColorIndex =
                    (INITIAL_INDEX + 1)
                findViewById<MaterialButton>(R.id.btn_imageshare_textcolor03).id -> textColorIndex =
                    2
                findViewById<MaterialButton>(R.id.btn_imageshare_textcolor04).id -> textColorIndex =
                    3
                findViewById<MaterialButton>(R.id.btn_imageshare_textcolor05).id -> textColorIndex =
                    4
                findViewById<MaterialButton>(R.id.btn_imageshare_textcolor06).id -> textColorIndex =
                    5
                findViewById<MaterialButton>(R.id.btn_imageshare_screen_suare).id -> {
                    screenRatioIndex = 0
                    updateScreenRatio()
                }
                findViewById<MaterialButton>(R.id.btn_imageshare_screen_vertical).id -> {
                    screenRatioIndex = (INITIAL_INDEX + 1)
                    updateScreenRatio()
                }
                findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).id -> paragraphAlign =
                    0
                findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).id -> paragraphAlign =
                    (INITIAL_INDEX + 1)
                findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).id -> paragraphAlign =
                    2
                findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).id -> paragraphAlign =
                    3
                else -> return
            }
            refreshPreview()
        } else {
            if (group.checkedButtonId == View.NO_ID) {
                group.check(checkedId)
            }
        }
    }

    /**
     * Handles three results. A picked font file (1001) is added through the view model. A picked
     * image (7891) opens the crop screen with the current frame's aspect ratio, 1:1 or 3:4. The
     * cropped image is read into backgroundDrawable and shown by selecting background 0. Cancelled
     * or failed results return at once.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        var resultUri: Uri?
        when (requestCode) {
            1001 -> {
                resultUri = data?.data
                if (resultUri != null) {
                    viewModel.addFont(resultUri, this, FontAddCallback(this))
                }
                return
            }
            7891 -> {
                resultUri = data?.data
                if (resultUri != null) {
                    val size = if (screenRatioIndex == 0) Pair(1, 1) else Pair(3, 4)
                    CropImage.activity(resultUri)
                        .setAspectRatio(size.first, size.second)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this)
                }
                return
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // Both data and the crop result extra must be present, since the !! throws
                // otherwise.
                resultUri = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")!!.uri
                if (resultUri != null) {
                    // The stream is closed in finally once the drawable has been decoded from it,
                    // whether or not decoding and selectBackground succeed.
                    var stream: InputStream? = null
                    try {
                        stream = contentResolver.openInputStream(resultUri)
                        backgroundDrawable =
                            Drawable.createFromStream(stream, resultUri.toString())
                        selectBackground(0)
                    } finally {
                        if (stream != null) {
                            stream.close()
                        }
                    }
                }
                return
            }
            else -> return
        }
    }

    /**
     * Matches the clicked view by identity against each control. Share passes the preview frame to
     * ShareImageHelper.saveImage and then offers its share intent in a chooser. The camera button
     * opens the image picker as request 7891, and the background buttons select 1 to 6. The size
     * buttons step fontSize within 1 to 19 and redraw only when the value changed.
     */
    override fun onClick(v: View?) {
        if (v === findViewById<ImageView>(R.id.iv_imageshare_toolbar_close)) {
            finish()
        } else if (v === findViewById<TextView>(R.id.btn_share_image)) {
            ShareImageHelper.INSTANCE.let {
                it.saveImage(this, findViewById(R.id.toolbar_imageshare_preview))
                startActivity(Intent.createChooser(it.shareIntent(this, null), "공유하기"))
            }
        } else if (v === findViewById<ImageButton>(R.id.btn_take_camera)) {
            startActivityForResult(Intent(Intent.ACTION_PICK).apply { type = "image/*" }, 7891)
        } else if (v === findViewById<ImageButton>(R.id.btn_take_imageshare_bg01)) {
            selectBackground(1)
        } else if (v === findViewById<ImageButton>(R.id.btn_take_imageshare_bg02)) {
            selectBackground(2)
        } else if (v === findViewById<ImageButton>(R.id.btn_take_imageshare_bg03)) {
            selectBackground(3)
        } else if (v === findViewById<ImageButton>(R.id.btn_take_imageshare_bg04)) {
            selectBackground(4)
        } else if (v === findViewById<ImageButton>(R.id.btn_take_imageshare_bg05)) {
            selectBackground(5)
        } else if (v === findViewById<ImageButton>(R.id.btn_take_imageshare_bg06)) {
            selectBackground(6)
        } else if (v === findViewById<ImageButton>(R.id.btn_imageshare_fontsize_minus)) {
            if (fontSize > 1) {
                fontSize--
                refreshPreview()
            }
        } else if (v === findViewById<ImageButton>(R.id.btn_imageshare_fontsize_plus)) {
            if (fontSize < 19) {
                fontSize++
                refreshPreview()
            }
        }
    }

    /**
     * Applies the light or dark theme after super.onCreate but before setContentView, so the
     * layout inflates with that theme. It then wires the controls to this activity, reads the
     * share extras, and defers the first sizing and render until view sizes are known. Finally it
     * selects DroidSans in the view model, attaches the font adapter, and registers observers on
     * the fonts live data, the font state, the font list state and the progress value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val themeId = if (ThemeHelper.isNightModeEnabled) {
            R.style.Theme_Evdator_Material_Dark
        } else {
            R.style.Theme_Evdator_Material_Light
        }
        setTheme(themeId)
        theme.applyStyle(themeId, true)
        ThemeHelper.applyStatusBarColor(this, ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR)

        setContentView(R.layout.activity_imageshare)

        arrBackgroundButton = listOf<ImageButton>(
            findViewById(R.id.btn_take_camera),
            findViewById(R.id.btn_take_imageshare_bg01),
            findViewById(R.id.btn_take_imageshare_bg02),
            findViewById(R.id.btn_take_imageshare_bg03),
            findViewById(R.id.btn_take_imageshare_bg04),
            findViewById(R.id.btn_take_imageshare_bg05),
            findViewById(R.id.btn_take_imageshare_bg06),
        )
        findViewById<TextView>(R.id.tv_imageshare_toolbar_title).text = "이미지로 공유"

        shareText = intent.getStringExtra("SHARE_TEXT")
        shareTitle = intent.getStringExtra("SHARE_TITLE")
        shareAuthor = intent.getStringExtra("SHARE_AUTHOR")

        // This raw text is shown until the first refreshPreview replaces it with formatted HTML.
        findViewById<TextView>(R.id.tv_images_share).text = shareText
        findViewById<TextView>(R.id.tv_images_share_title).text = shareTitle
        findViewById<TextView>(R.id.tv_images_share_author).text = shareAuthor

        findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener(ScreenClickListener(this@SharedByImageActivity, 26))
        findViewById<TextView>(R.id.tv_toolbar_title).text = "글꼴 관리"
        findViewById<ImageView>(R.id.iv_imageshare_toolbar_close)
            .setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_take_camera).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_take_imageshare_bg01).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_take_imageshare_bg02).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_take_imageshare_bg03).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_take_imageshare_bg04).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_take_imageshare_bg05).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_take_imageshare_bg06).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_imageshare_fontsize_minus).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_imageshare_fontsize_plus).setOnClickListener(this)
        findViewById<MaterialButtonToggleGroup>(R.id.toggle_btn_imageshare_textcolor).addOnButtonCheckedListener(this)
        findViewById<MaterialButtonToggleGroup>(R.id.toggle_btn_imageshare_screen_ratio).addOnButtonCheckedListener(this)
        findViewById<MaterialButtonToggleGroup>(R.id.toggle_btn_imageshare_paragraph).addOnButtonCheckedListener(this)
        findViewById<CheckBox>(R.id.cb_imageshare_paragraph_linebreak)
            .setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_imageshare_shadow_effect)
            .setOnCheckedChangeListener(this)
        findViewById<Button>(R.id.btn_font_change).setOnClickListener(ViewClickDispatcher(this, 28))
        findViewById<TextView>(R.id.btn_share_image).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_images_share).addOnLayoutChangeListener(this)
        // Runs once after the first layout, so updateScreenRatio and refreshPreview see real view
        // sizes. refreshPreview then schedules its own one-shot measurement.
        findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    updateScreenRatio()
                    refreshPreview()
                }
            })

        viewModel.selectFontByPath("DroidSans")

        findViewById<RecyclerView>(R.id.rc_font_list).layoutManager =
            LinearLayoutManager(this@SharedByImageActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rc_font_list).adapter = fontAdapter
        findViewById<ScrollView>(R.id.sc_font).setOnTouchListener(ScrollTouchListener.instance)

        // getFontsLiveData may return null, in which case no observer is added.
        AppGlobals.bdbListener.getFontsLiveData()?.observe(this,
            StateObserver(this, 7))

        viewModel.fontStateData.observe(
            this,
            FontStateObserver(this, 8)
        )

        viewModel.fontListStateData.observe(this, ObserverDispatcher(this, 8))

        viewModel.progress.observe(this, ViewObserver(this, 8))
    }

    // * 종료시 이미지 삭제
    override fun onDestroy() {
        super.onDestroy()

        // Deletes the images/image.png file in the cache directory through a FileProvider URI
        // whose authority is the package name plus .fileprovider. That authority must match a
        // provider declared for the app, or getUriForFile throws.
        val resolver = contentResolver
        val imagePath = File(cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        val uri: Uri = FileProvider.getUriForFile(
            this,
            "${Evdator.getInstance().packageName}.fileprovider",
            newFile
        )

        resolver.delete(uri, null, null)
    }

    /**
     * Routes the back press to a toolbar button. While the font list panel is visible, the font
     * panel's back button click runs; otherwise the close button click runs, which finishes the
     * activity in onClick.
     */
    override fun onBackPressed() {
        findViewById<ImageView>(
            if (findViewById<ScrollView>(R.id.sc_font).visibility == View.VISIBLE) {
                R.id.iv_toolbar_back
            } else {
                R.id.iv_imageshare_toolbar_close
            }
        )
            .callOnClick()
    }

    /**
     * Stores the line-break or shadow checkbox state and redraws. Any other button returns without
     * a redraw.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (button) {
            findViewById<CheckBox>(R.id.cb_imageshare_paragraph_linebreak) -> {
                lineBreak = isChecked
            }
            findViewById<CheckBox>(R.id.cb_imageshare_shadow_effect) -> {
                shadowEffect = isChecked
            }
            else -> return
        }
        refreshPreview()
    }

    /**
     * The display size may change with the configuration, so the frame is resized from the new
     * height before the preview is redrawn.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateScreenRatio()
        refreshPreview()
    }

    /**
     * Registered on the body text in onCreate, but does nothing.
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) { }

    companion object {

        /**
         * onButtonChecked uses INITIAL_INDEX + 1 as the index 1.
         */
        const val INITIAL_INDEX = 0
    }
}

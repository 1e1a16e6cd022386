/*
 * Holds the reader's display settings, such as font, sizes, margins, alignment, animation, scroll
 * mode and theme name, and saves them as XML to a config file. The constructor fixes configPath
 * from the config directory, and save() writes the current field values there. The color getters
 * resolve the current theme name through a BDBePubViewTheme list and fall back to fixed colors
 * only when no list is set. copy() rebuilds an instance by passing the current fields back through
 * the constructor.
 */
package com.lanbevia.runaengine.data;

import android.content.Context;
import android.util.Xml;

import com.lanbevia.runaengine.common.BDBUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class BDBePubViewGlobalConfig {

	/**
	 * Used by the constructor to resolve the config directory; copy() passes the same object on.
	 */
	public Context				context			= null;
	
	/**
	 * Set once by the constructor to the resolved directory plus "runa.cfg"; changing configDir
	 * later does not move it.
	 */
	public String				configPath		= "";
	public String				configDir		= "";

	public String				theme			= "";
	public BDBePubViewTheme	themeList		= null;

	/**
	 * Not a constructor argument, so only setKeepBookStyle or direct access changes it; save
	 * writes it as "true" or "false" under bookstyle.
	 */
	public boolean				keepBookStyle	= true;
	public String				font			= "";
	public String				fontPath		= "";
	public String				fontWeight		= "";
	public int					fontsize		= 110;
	public float				lineHeight		= 1.6f;
	public float				leftRightMargin	= 10;
	public PARAGRAPH_ALIGN_MODE alignMode		= PARAGRAPH_ALIGN_MODE.LEFT_ALIGN;
	public float				paragraphMargin	= 10;
	public float				topBottomMargin	= 10;

	public float				indent			= 0;

	public PAGE_ANIMATION_EFFECT pageEffect		= PAGE_ANIMATION_EFFECT.CURL;
	/**
	 * No constructor argument or setter covers it, and save does not write it.
	 */
	public BDB_DEVICE_ORIENTATION lastViewMode	= BDB_DEVICE_ORIENTATION.PORTRAIT;
	public BDB_SCROLL_MODE			scrollMode = BDB_SCROLL_MODE.HSCROLL;

	/**
	 * Arguments are stored as given, with no range checks. Note the margin order,
	 * left_right_margin then top_bottom_margin then para_margin. The last argument, named align,
	 * sets scrollMode, not the paragraph alignment.
	 */
	public BDBePubViewGlobalConfig(Context con, String cfgDir, String font, String font_path, int font_size, String font_weight, float line_height, float left_right_margin, float top_bottom_margin, float para_margin, PARAGRAPH_ALIGN_MODE alignMode, float indent, PAGE_ANIMATION_EFFECT effect, BDBePubViewTheme bePubTheme, String theme, BDB_SCROLL_MODE align) {
		context = con;
		this.theme = theme;
		this.themeList = bePubTheme;
		this.configDir = cfgDir;

		this.font = font;
		fontPath = font_path;
		fontWeight = font_weight;
		fontsize = font_size;
		lineHeight = line_height;
		leftRightMargin = left_right_margin;
		topBottomMargin = top_bottom_margin;
		paragraphMargin = para_margin;
		this.alignMode = alignMode;
		this.indent = indent;
		pageEffect = effect;
		this.scrollMode = align;

		// The directory returned by BDBUtil.CheckAndBaseConfigPathDREAM is joined with the
		// platform separator; a result of /data/cfg gives /data/cfg/runa.cfg.
		String strConfigPath = BDBUtil.CheckAndBaseConfigPathDREAM(context, configDir);
		configPath = strConfigPath + File.separator + "runa.cfg";
	}

	/**
	 * Because the copy goes through the constructor, configPath is resolved again, and
	 * keepBookStyle and lastViewMode fall back to true and PORTRAIT. Both objects share the same
	 * context and themeList, so set_ThemeList with a different list on either one empties the
	 * shared list.
	 */
	public BDBePubViewGlobalConfig copy() {
		return new BDBePubViewGlobalConfig(context, configDir, font, fontPath, fontsize, fontWeight, lineHeight, leftRightMargin, topBottomMargin, paragraphMargin, alignMode, indent, pageEffect, themeList, theme, scrollMode);
	}
	
	public void save()
	{
		// Builds the whole document in a StringWriter first and only then hands the finished
		// string and target file to BDBePubViewConfig.writeReplacing. Any exception on the way is
		// caught and dropped, so the caller gets no signal either way.
		try
		{
			XmlSerializer serializer = Xml.newSerializer();
	
			StringWriter writer = new StringWriter();
			File configFile = new File(configPath);
	
			serializer.setOutput(writer);
			// Write <?xml declaration with encoding (if encoding not null) and
			// standalone flag (if standalone not null)
			serializer.startDocument("UTF-8", true);
			// The root element ruev holds one element per setting, all in the empty namespace;
			// numbers use their Java string form, so lineHeight 1.6f becomes "1.6" and fontsize
			// 110 becomes "110".
			serializer.startTag("", "ruev");
	
			serializer.startTag("", "theme");
			serializer.text(theme);
			serializer.endTag("", "theme");
	
			serializer.startTag("", "theme");
			serializer.text(theme);
			serializer.endTag("", "theme");
	
			serializer.startTag("", "bookstyle");
			serializer.text(Boolean.toString(keepBookStyle));
			serializer.endTag("", "bookstyle");
	
			serializer.startTag("", "font");
			serializer.text(font);
			serializer.endTag("", "font");
	
			serializer.startTag("", "fontpath");
			serializer.text(fontPath);
			serializer.endTag("", "fontpath");
	
			serializer.startTag("", "fontsize");
			serializer.text(Integer.toString(fontsize));
			serializer.endTag("", "fontsize");
	
			serializer.startTag("", "fontweight");
			serializer.text(fontWeight);
			serializer.endTag("", "fontweight");
	
			serializer.startTag("", "lineheight");
			serializer.text(Float.toString(lineHeight));
			serializer.endTag("", "lineheight");
	
			serializer.startTag("", "margin");
			serializer.text(Float.toString(leftRightMargin));
			serializer.endTag("", "margin");
			
			serializer.startTag("", "tbmargin");
			serializer.text(Float.toString(topBottomMargin));
			serializer.endTag("", "tbmargin");
	
			serializer.startTag("", "para_margin");
			serializer.text(Float.toString(paragraphMargin));
			serializer.endTag("", "para_margin");
	
			// Alignment is stored as its integer code, not its name; JUSTIFY_ALIGN becomes "3".
			serializer.startTag("", "align");
			serializer.text(PARAGRAPH_ALIGN_MODE.toIntString(alignMode));
			serializer.endTag("", "align");
	
			serializer.startTag("", "indent");
			serializer.text(Float.toString(indent));
			serializer.endTag("", "indent");
	
			// Animation is stored as a digit string, "2" for CURL and "0" for NONE.
			serializer.startTag("", "animation");
			serializer.text(PAGE_ANIMATION_EFFECT.toString(pageEffect));
			serializer.endTag("", "animation");
	
			// The integer from BDB_SCROLL_MODE.toInteger is turned into text by the empty-string
			// concatenation.
			serializer.startTag("", "scrollmode");
			serializer.text(BDB_SCROLL_MODE.toInteger(scrollMode) + "");
			serializer.endTag("", "scrollmode");
	
			serializer.endTag("", "ruev");
			serializer.endDocument();
	
			String xml = writer.toString();
	
			BDBePubViewConfig.writeReplacing(configFile, xml);
		}catch(Exception e){}
	}

	/* ================= Getter, Setter ================= */
	/**
	 * @return the alignMode
	 */
	public PARAGRAPH_ALIGN_MODE getAlignMode() {
		return alignMode;
	}

	/**
	 * @return the backColor
	 */
	public String getBackColor() {
		// With a theme list set, the result comes from that list and is null when no item has the
		// current theme name; "#FFFFFF" is returned only when the list is null.
		if (themeList != null) {
			return themeList.getBackgroundColor(theme);
		}

		return "#FFFFFF";
	}

	/**
	 * @return the font
	 */
	public String getFont() {
		return font;
	}

	/**
	 * @return the fontColor
	 */
	public String getFontColor() {
		// With a theme list set, a theme name with no matching item yields null; "#000000" is
		// returned only when the list is null.
		if (themeList != null) {
			return themeList.getForegroundColor(theme);
		}

		return "#000000";
	}

	/**
	 * @return the fontForceColor
	 */
	public boolean isFontForceColor() {
		// False both when the list is null and when no item has the current theme name.
		if (themeList != null) {
			return themeList.getForceFontColor(theme);
		}
		return false;
	}

	/**
	 * @return the fontPath
	 */
	public String getFontPath() {
		return fontPath;
	}

	/**
	 * @return the fontWeight
	 */
	public String getFontWeight() {
		return fontWeight;
	}

	/**
	 * @return the fontsize
	 */
	public int getFontsize() {
		return fontsize;
	}

	/**
	 * @return the indent
	 */
	public float getIndent() {
		return indent;
	}

	public boolean getKeepBookStyle() {
		return keepBookStyle;
	}

	/**
	 * @return the lastViewMode
	 */
	public BDB_DEVICE_ORIENTATION getLastViewMode() {
		return lastViewMode;
	}

	/**
	 * @return the leftRightMargin
	 */
	public float getLeftRightMargin() {
		return leftRightMargin;
	}

	/**
	 * @return the lineHeight
	 */
	public float getLineHeight() {
		return lineHeight;
	}

	/**
	 * @return the pageEffect
	 */
	public PAGE_ANIMATION_EFFECT getPageEffect() {
		return pageEffect;
	}

	/**
	 * @return the paragraphMargin
	 */
	public float getParagraphMargin() {
		return paragraphMargin;
	}

	public BDB_SCROLL_MODE getSCROLLMODE() {
		return scrollMode;
	}

	/**
	 * @return the theme
	 */
	public String getTheme() {
		return theme;
	}

	/**
	 * @return the themeList
	 */
	public BDBePubViewTheme getThemeList() {
		return themeList;
	}

	/**
	 * @return the topBottomMargin
	 */
	public float getTopBottomMargin() {
		return topBottomMargin;
	}

	/**
	 * @param alignMode
	 *            the alignMode to set
	 */
	public void setAlignMode(PARAGRAPH_ALIGN_MODE alignMode) {
		this.alignMode = alignMode;
	}

	/**
	 * @param font
	 *            the font to set
	 */
	public void setFont(String font) {
		this.font = font;
	}

	/**
	 * @param fontPath
	 *            the fontPath to set
	 */
	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
	}

	/**
	 * @param fontWeight
	 *            the fontWeight to set
	 */
	public void setFontWeight(String fontWeight) {
		this.fontWeight = fontWeight;
	}

	/**
	 * @param fontsize
	 *            the fontsize to set
	 */
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}

	/**
	 * @param indent
	 *            the indent to set
	 */
	public void setIndent(float indent) {
		this.indent = indent;
	}

	public void setKeepBookStyle(boolean keepBookStyle) {
		this.keepBookStyle = keepBookStyle;
	}

	/**
	 * @param leftRightMargin
	 *            the leftRightMargin to set
	 */
	public void setLeftRightMargin(float leftRightMargin) {
		this.leftRightMargin = leftRightMargin;
	}

	/**
	 * @param lineHeight
	 *            the lineHeight to set
	 */
	public void setLineHeight(float lineHeight) {
		this.lineHeight = lineHeight;
	}

	/**
	 * @param paragraphMargin
	 *            the paragraphMargin to set
	 */
	public void setParagraphMargin(float paragraphMargin) {
		this.paragraphMargin = paragraphMargin;
	}

	public void setSCROLLMODE(BDB_SCROLL_MODE mode) {
		this.scrollMode = mode;
	}

	/**
	 * @param theme
	 *            the theme to set
	 */
	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * @param topBottomMargin
	 *            the topBottomMargin to set
	 */
	public void setTopBottomMargin(float topBottomMargin) {
		this.topBottomMargin = topBottomMargin;
	}

	/**
	 * Replacing the list with a different object first empties the old one through RemoveAll,
	 * which also clears it for any copy sharing it. Passing the current list again keeps its
	 * items. Passing null empties the old list and drops it.
	 */
	public void set_ThemeList(BDBePubViewTheme theme) {
		if (themeList != null && themeList != theme) {
			themeList.RemoveAll();
			themeList = null;
		}

		themeList = theme;
	}
}

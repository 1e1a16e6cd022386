/*
 * Pairs a theme name with its background and font color strings and a flag that
 * BDBePubViewTheme.getForceFontColor reports.
 */
package com.lanbevia.runaengine.data;

public class BDBePubViewThemeItem
{
	public String bgColor = "";
	public String fontColor = "";
	public String theme = "";
	
	public boolean forceFontColor = false; 

	/**
	 * The three-argument form leaves forceFontColor false, while the four-argument form takes it
	 * from fontForce.
	 */
	public BDBePubViewThemeItem(String theme, String bgColor, String fontColor) {
		this.bgColor = bgColor;
		this.fontColor = fontColor;
		this.theme = theme;
		forceFontColor = false;
	}

	public BDBePubViewThemeItem(String theme, String bgColor, String fontColor, boolean fontForce) {
		this.bgColor = bgColor;
		this.fontColor = fontColor;
		this.theme = theme;
		forceFontColor = fontForce;
	}

	/**
	 * @return the bgColor
	 */
	public String getBgColor() {
		return bgColor;
	}

	/**
	 * @return the fontColor
	 */
	public String getFontColor() {
		return fontColor;
	}

	/**
	 * @return the theme
	 */
	public String getTheme() {
		return theme;
	}
	
}

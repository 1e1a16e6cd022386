/*
 * Keeps an ordered list of theme entries and finds them by theme name with linear scans, taking
 * the first match. Name lookups return null or false when nothing matches, and
 * getIndexFromBackground searches by background color instead.
 */
package com.lanbevia.runaengine.data;

import android.util.Log;

import java.util.ArrayList;

public class BDBePubViewTheme {
	public ArrayList<BDBePubViewThemeItem>	items = null;

	public BDBePubViewTheme() {
		items = new ArrayList<BDBePubViewThemeItem>();
	}

	public void Add(BDBePubViewThemeItem item) {
		items.add(item);
	}

	/**
	 * Removes only the first item with this name and returns whether one was found; breaking right
	 * after the removal also keeps the loop from using the stale cnt on the shortened list.
	 */
	public boolean Remove(String theme) {
		boolean res = false;
		int cnt = items.size();
		for (int i = 0; i < cnt; ++i) {
			BDBePubViewThemeItem item = items.get(i);
			if (item.theme.equals(theme)) {
				items.remove(i);
				res = true;
				break;
			}
		}

		return res;
	}

	public void RemoveAll() {
		items.clear();
	}

	/**
	 * Returns null when no item has this name.
	 */
	public String getBackgroundColor(String theme) {
		int cnt = items.size();
		for (int i = 0; i < cnt; ++i) {
			BDBePubViewThemeItem item = items.get(i);
			if (item.theme.equals(theme)) {
				return item.bgColor;
			}
		}

		return null;
	}

	public boolean getForceFontColor(String theme) {
		int cnt = items.size();
		for (int i = 0; i < cnt; ++i) {
			BDBePubViewThemeItem item = items.get(i);
			if (item.theme.equals(theme)) {
				return item.forceFontColor;
			}
		}

		return false;
	}

	public String getForegroundColor(String theme) {
		int cnt = items.size();
		for (int i = 0; i < cnt; ++i) {
			BDBePubViewThemeItem item = items.get(i);
			if (item.theme.equals(theme)) {
				return item.fontColor;
			}
		}

		return null;
	}

	/**
	 * Returns the index of the first item whose background equals bgColor exactly, case included,
	 * so "#ffffff" does not match "#FFFFFF". A null bgColor or no match gives -1, and items with a
	 * null name are skipped.
	 */
	public int getIndexFromBackground(String bgColor) {
		int cnt = items.size();
		for (int i = 0; i < cnt; ++i) {
			BDBePubViewThemeItem item = items.get(i);
			if (bgColor != null) {
				if (item.theme != null) {
					if (bgColor.equals(item.getBgColor())) {
						Log.e("asdf", "color: " + bgColor + "bg: " + item.getBgColor());
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size minus one, so a -1 from
	 * getIndexFromBackground must be checked first.
	 */
	public BDBePubViewThemeItem getThemeItem(int idx) {
		return items.get(idx);
	}
}

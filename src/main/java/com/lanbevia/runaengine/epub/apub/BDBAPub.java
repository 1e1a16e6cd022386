/*
 * Keeps items in insertion order and also indexes them by file name; SetItem stamps each item with
 * its list position. For a repeated file name the list keeps both items and the map holds the
 * later one.
 */
package com.lanbevia.runaengine.epub.apub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BDBAPub {
	public List<BDBApubItem> items = new ArrayList<BDBApubItem>();
	public HashMap<String, BDBApubItem> itemsByFile = new HashMap<String, BDBApubItem>();

	 public BDBAPub()
	 {
		 items.clear();
		 itemsByFile.clear();
	 }
	public int GetCount() {
		return items.size();
	}
	public BDBApubItem GetItem(String key) {
		return itemsByFile.get(key);
	}
	public void SetItem(BDBApubItem s) {
		// The stamped index equals the list position, so getIndexItem(item.getIndex()) returns the
		// item until clear.
		s.setIndex(items.size());
		items.add(s);
		itemsByFile.put(s.getFile(), s);
	}

	public int Size() {
		return items.size();
	}

	
	public BDBApubItem getIndexItem(int position)
	{
		// An index out of range gives null instead of an exception.
		if(position<0 || position>=items.size())
		{
			return null;
		}
		BDBApubItem item= items.get(position);
		return item;
	}
	
	public void clear()
	{
		items.clear();
		itemsByFile.clear();
	}
}

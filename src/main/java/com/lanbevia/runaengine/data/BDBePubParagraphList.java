/*
 * Stores paragraph entries under an outer string key and, within it, under "spineIdx-index", so
 * each key holds one entry per pair. Sort copies one key's entries into the flat items list in
 * reading order, and getFinalList returns that list, which reflects only the last sorted key.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BDBePubParagraphList {
	public HashMap<String,HashMap<String,BDBePubParagraphItem>> nestedItems;
	public ArrayList<BDBePubParagraphItem> items;

	public BDBePubParagraphList()
	{
		items = new ArrayList<BDBePubParagraphItem>();
		nestedItems = new HashMap<String,HashMap<String,BDBePubParagraphItem>>();
		items.clear();
		nestedItems.clear();
	}
	
	/**
	 * Sorts the map's keys by their values, by spine index first and then by paragraph index, both
	 * compared as numbers. Keys "2-10", "1-5" and "2-3" come out as "1-5", "2-3", "2-10", not in
	 * string order. Every value must be a BDBePubParagraphItem.
	 */
	public static List sortByValue(final Map map) {
		
	    List<String> list = new ArrayList();
	    list.addAll(map.keySet());
	    Collections.sort(list,new Comparator() {
	    	@Override
	    	public int compare(Object o1, Object o2) {
	    		BDBePubParagraphItem p1 = (BDBePubParagraphItem) map.get(o1);
	    		BDBePubParagraphItem p2 = (BDBePubParagraphItem) map.get(o2);
	    		
	    		if(p1._spineIdx == p2._spineIdx)
	    			return p1.index > p2.index ? 1 : (p1.index < p2.index ? -1 : 0);
	    		else
	    			return p1._spineIdx > p2._spineIdx ? 1 : -1;
	    	}
	    });
	   
	    return list;
	}
	
	/**
	 * An unknown key leaves items as it was; a known key replaces its whole content.
	 */
	public void Sort(String key)
	{
		if(nestedItems.get(key) != null)
		{		
			items.clear();
			HashMap<String,BDBePubParagraphItem> hm = nestedItems.get(key);
			List<String> it = sortByValue(hm);
			
			for(String p : it)
		    {
		    	items.add(hm.get(p));
		    }   
		}
	}
	
	/**
	 * Finds the entry under the same "spineIdx-index" key that setItem built and sets its page
	 * only when the new page is positive.
	 */
	public void changeItem(String key, BDBePubParagraphItem item)
	{
		String kk = item._spineIdx + "-" + item.index;
		if(nestedItems.containsKey( key ))
		{
			HashMap<String,BDBePubParagraphItem> itemsByKey = nestedItems.get(key);
			if(itemsByKey.containsKey(kk))
			{
				BDBePubParagraphItem it = itemsByKey.get(kk);
				if(it._spineIdx == item._spineIdx)
				{
					if(it.index == item.index)
					{
						if(item.page > 0)
						{
							it.page = item.page;
						}
							
					}
				}
			}
		}
	}
	
	public void clear()
	{
		items.clear();
		items = null;		
		nestedItems.clear();
		nestedItems = null;
	}
	
	public ArrayList<BDBePubParagraphItem> getFinalList()
	{
		return items;
	}
	
	public HashMap<String,HashMap<String,BDBePubParagraphItem>> getHashMap()
	{
		return nestedItems;
	}
	
	public BDBePubParagraphItem getItem( String key, BDBePubParagraphItem item)
	{
		String kk = item._spineIdx + "-" + item.index;
		if(nestedItems.containsKey(key))
		{
			HashMap<String,BDBePubParagraphItem> itemsByKey = nestedItems.get(key);
			if(itemsByKey.containsKey(kk))
			{
				if(itemsByKey.get(kk)._spineIdx == item._spineIdx)
					if(itemsByKey.get(kk).index == item.index)
						return itemsByKey.get(kk);
			}
		}
		return null;		
	}
	
	public HashMap<String,BDBePubParagraphItem> getList(String key)
	{
		return nestedItems.get(key);
	}
	
	public void setItem( String key, BDBePubParagraphItem item)
	{
		// A second item with the same spine and paragraph index under the same outer key replaces
		// the first.
		String spineidx = item._spineIdx + "-" + item.index;
		if(!nestedItems.containsKey( key ))
			nestedItems.put(key, new HashMap<String,BDBePubParagraphItem>());
		nestedItems.get(key).put(spineidx, item );
	}
}

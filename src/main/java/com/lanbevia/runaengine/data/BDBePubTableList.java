/*
 * Groups BDBePubTableItem entries into lists keyed by string, with each list created on the first
 * setItem for its key. Entries are matched by the pair of id and spineIdx, changeItem copies a
 * positive page onto matches, and Sort orders one key's list by page.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class BDBePubTableList {
	/* ================= Member Variables ================= */
	public HashMap<String, ArrayList<BDBePubTableItem>> itemMap;

	/* ============== Public Create Methods =============== */

	public BDBePubTableList() {
		itemMap = new HashMap<String, ArrayList<BDBePubTableItem>>();
		itemMap.clear();
	}

	/**
	 * Sorts in place by ascending page, and a missing key does nothing; Collections.sort is
	 * stable, so entries with equal pages keep their insertion order.
	 */
	public void Sort(String key) {
		if (itemMap.get(key) != null) {
			Collections.sort(itemMap.get(key), new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					BDBePubTableItem d1 = (BDBePubTableItem) o1;
					BDBePubTableItem d2 = (BDBePubTableItem) o2;
					return d1.page > d2.page ? 1 : (d1.page < d2.page ? -1 : 0);
				}
			});
		}
	}

	/**
	 * Every entry under the key with the same id and spineIdx gets the new page, not just the
	 * first one; a page of 0 or below changes nothing, and the passed item is never stored.
	 */
	public void changeItem(String key, BDBePubTableItem item) {
		if (itemMap.containsKey(key)) {
			int cnt = itemMap.get(key).size();
			for (int i = 0; i < cnt; ++i) {
				BDBePubTableItem temp = itemMap.get(key).get(i);
				if (temp.id.equals(item.id) && temp.spineIdx == item.spineIdx) {
					if (item.page > 0) {
						temp.page = item.page;
					}
				}
			}
		}
	}

	/**
	 * Leaves itemMap null, so no other method can be used on this object afterwards.
	 */
	public void clear() {
		itemMap.clear();
		itemMap = null;
	}

	public HashMap<String, ArrayList<BDBePubTableItem>> getHashMap() {
		return itemMap;
	}

	/**
	 * Returns the first entry matching both id and spineIdx, or null when none matches or the key
	 * is absent.
	 */
	public BDBePubTableItem getItem(String key, BDBePubTableItem item) {
		if (itemMap.containsKey(key)) {
			for (int i = 0; i < itemMap.get(key).size(); ++i) {
				if (itemMap.get(key).get(i).id.equals(item.id) && itemMap.get(key).get(i).spineIdx == item.spineIdx) {
					return itemMap.get(key).get(i);
				}
			}
		}
		return null;
	}

	public ArrayList<BDBePubTableItem> getList(String key) {
		return itemMap.get(key);
	}

	/**
	 * Appends without looking for a match, so the same id and spineIdx can appear twice under one
	 * key.
	 */
	public void setItem(String key, BDBePubTableItem item) {
		if (!itemMap.containsKey(key)) {
			ArrayList<BDBePubTableItem> itemList = new ArrayList<BDBePubTableItem>();
			itemMap.put(key, itemList);
		}
		itemMap.get(key).add(item);
	}
}

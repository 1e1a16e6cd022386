/*
 * Holds a serializable string-to-integer Hashtable plus a mode string; dismiss() empties the table
 * and leaves mItems null.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;
import java.util.Hashtable;

public class BDBePubTocInfo implements Serializable{

	public Hashtable<String, Integer> mItems;
	public String Mode;

	public BDBePubTocInfo() {
		mItems = new Hashtable<String, Integer>();
	}

	public void dismiss() {
		mItems.clear();
		mItems = null;
	}
}

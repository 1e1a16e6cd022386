/*
 * Reading position: spine index, position strings, offset, and a type defaulting to CFI.
 */
package com.lanbevia.runaengine.data;

public class BDBePubPosition {
	public int SpineIdx = -1;
	public String LastReadPosition = "";
	public String lastReadPosiStringXPath;
	public int Offset = 0;
	public BDB_EPUB_POS_TYPE Type = BDB_EPUB_POS_TYPE.CFI;
}

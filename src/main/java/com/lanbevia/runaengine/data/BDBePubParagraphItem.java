/*
 * Serializable paragraph position: spine index, paragraph index, page and starting CFI.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;

public class BDBePubParagraphItem implements Serializable{
	public int index = 0;
	public int page = 0;
	public String StartCfi = "";
	public int _page = 0;
	public int _spineIdx = -1;
}

/*
 * Serializable page-list entry matched by id and spineIdx, with a page and CFI.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;

public class BDBePubPaperPageItem implements Serializable{
	public String id = "";
	public String text = "";
	public int page = 0;
	public String cfi = "";
	public int spineIdx = 0;
	public int _page = 0;
}

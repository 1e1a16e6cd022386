/*
 * Serializable table entry: id, page, spine index, CFI and caption.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;

public class BDBePubTableItem implements Serializable {
	public String id;
	public int page = 0;
	public int spineIdx = 0;
	public String cfi;
	public String caption;
	public int _page = 0;
}

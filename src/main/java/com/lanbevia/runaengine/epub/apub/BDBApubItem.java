/*
 * Mutable record for one entry: the file name, which BDBAPub uses as its map key, a path, a
 * current state, a total and a list index that BDBAPub.SetItem assigns. The constructor starts
 * strings empty and numbers at zero.
 */
package com.lanbevia.runaengine.epub.apub;

public class BDBApubItem {

	public BDBApubItem()
	{
		file="";
		path="";
		currentState=0;
		total=0;
		index=0;
	}
	public String file;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getFile() {
		return file;
	}
	public void setFile(String file) {
		this.file = file;
	}

	public int currentState; 

	public int getCurrentState() {
		return currentState;
	}
	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int index;
	public int total;
	public String path;
}

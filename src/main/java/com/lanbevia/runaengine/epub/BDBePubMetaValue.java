package com.lanbevia.runaengine.epub;

/**
 * A creator or contributor entry: its text and the opf:file-as and opf:role attributes.
 */
public class BDBePubMetaValue {
	public String Value = "";
	public String FileAS = "";
	public String ROLE = "";
}

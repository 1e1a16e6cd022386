package com.lanbevia.runaengine.epub;

/**
 * One meta entry of an OPF or NCX document: name/content pairs (EPUB 2) and property refinements
 * (EPUB 3).
 */
public class BDBePubMeta {
	public String Name = "";
	public String Value = "";
	public String Property = "";
}

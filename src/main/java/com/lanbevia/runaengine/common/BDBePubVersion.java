/*
 * Two public string constants holding version identifiers for other classes.
 */
package com.lanbevia.runaengine.common;

public class BDBePubVersion {
	public static final String ANCHOR_VERSION = "1.0.0.36";
	public static final String VERSION = "20230215";
}

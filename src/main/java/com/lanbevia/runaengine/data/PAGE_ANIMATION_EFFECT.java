/*
 * Maps the two page animation effects to stored codes, 0 for NONE and 2 for CURL; fromInteger
 * turns any other code, such as 1, into NONE.
 */
package com.lanbevia.runaengine.data;

public enum PAGE_ANIMATION_EFFECT {
	NONE, CURL;

	public static PAGE_ANIMATION_EFFECT fromInteger( int value ) {
		switch( value ) {
			case 0: return NONE;
			case 2: return CURL;
		}
		return NONE;
	}
	
	public static int toInteger( PAGE_ANIMATION_EFFECT effect ) {
		switch( effect ) {
			case CURL: return 2;
		}
		return 0;
	}
	
	/**
	 * This static overload returns the digit code, while the instance toString still gives the
	 * constant name.
	 */
	public static String toString( PAGE_ANIMATION_EFFECT effect ) {
		switch( effect ) {
			case CURL: return "2";
		}
		return "0";
	}
}

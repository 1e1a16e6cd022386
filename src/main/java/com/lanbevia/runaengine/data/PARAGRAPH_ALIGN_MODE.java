/*
 * Converts paragraph alignment between enum values, integer codes 0 to 4 in declaration order, and
 * the short names LEFT, RIGHT, CENTER, JUSTIFY and NONE. Each reader falls back to LEFT_ALIGN on
 * an unknown input.
 */
package com.lanbevia.runaengine.data;

public enum PARAGRAPH_ALIGN_MODE {
	LEFT_ALIGN,
	RIGHT_ALIGN,
	CENTER_ALIGN,
	JUSTIFY_ALIGN,
	NONE_ALIGN;
	
	public static PARAGRAPH_ALIGN_MODE fromInteger( int value ) {
		switch( value ) {
			case 0: return LEFT_ALIGN;
			case 1: return RIGHT_ALIGN;
			case 2: return CENTER_ALIGN;
			case 3: return JUSTIFY_ALIGN;
			case 4: return NONE_ALIGN;
		}
		return LEFT_ALIGN;
	}
	
	/**
	 * Matching ignores case, so "justify" gives JUSTIFY_ALIGN; a null value throws
	 * NullPointerException.
	 */
	public static PARAGRAPH_ALIGN_MODE fromString( String value ) {
		if( value.equalsIgnoreCase("LEFT") ) return LEFT_ALIGN;
		else if( value.equalsIgnoreCase("RIGHT") ) return RIGHT_ALIGN;
		else if( value.equalsIgnoreCase("CENTER") ) return CENTER_ALIGN;
		else if( value.equalsIgnoreCase("JUSTIFY") ) return JUSTIFY_ALIGN;
		else if( value.equalsIgnoreCase("NONE") ) return NONE_ALIGN;
		
		return LEFT_ALIGN;
	}
	
	public static int toInteger( PARAGRAPH_ALIGN_MODE mode ) {
		switch( mode ) {
			case RIGHT_ALIGN: return 1;
			case CENTER_ALIGN: return 2;
			case JUSTIFY_ALIGN: return 3;
			case NONE_ALIGN: return 4;
		}
		return 0;
	}
	
	/**
	 * Gives the same code as toInteger in text form; CENTER_ALIGN becomes "2".
	 */
	public static String toIntString( PARAGRAPH_ALIGN_MODE mode ) {
		switch( mode ) {
			case RIGHT_ALIGN: return "1";
			case CENTER_ALIGN: return "2";
			case JUSTIFY_ALIGN: return "3";
			case NONE_ALIGN: return "4";
		}
		return "0";
	}
	
	/**
	 * Returns the short name without the _ALIGN suffix, which fromString reads back; the instance
	 * toString still returns the full constant name.
	 */
	public static String toString( PARAGRAPH_ALIGN_MODE mode ) {
		switch( mode ) {
			case RIGHT_ALIGN: return "RIGHT";
			case CENTER_ALIGN: return "CENTER";
			case JUSTIFY_ALIGN: return "JUSTIFY";
			case NONE_ALIGN: return "NONE";
		}
		
		return "LEFT";
	}
}

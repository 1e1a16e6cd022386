/*
 * Immutable RGB color with each channel kept in 0..255, built from separate components or from a
 * packed 0xRRGGBB int; equality compares the three channels and the hash is the packed value.
 */
package com.lanbevia.runaengine.common;

public class BDBColor {
	public BDBColor(int red, int green, int blue) {
		Red = (short) (red & 0xFF);
		Green = (short) (green & 0xFF);
		Blue = (short) (blue & 0xFF);
	}

	public BDBColor(int color) {
		// Bits above the low 24, such as an alpha byte, are dropped, so 0xFF336699 gives 0x33,
		// 0x66 and 0x99.
		Red = (short) ((color >> 16) & 0xFF);
		Green = (short) ((color >> 8) & 0xFF);
		Blue = (short) ((color ) & 0xFF);
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if(o instanceof BDBColor == false){
			return false;
		}
		
		BDBColor comparedColor = (BDBColor)o;
		if(comparedColor.Red != Red) return false;
		if(comparedColor.Green != Green) return false;
		if(comparedColor.Blue != Blue) return false;
		
		return true;
	}

	public final short Red;
	public final short Green;
	public final short Blue;

	public int getIntValue() {
		return  ((Red << 16) + (Green<<8) + (Blue));
	}
	
	@Override
    public int hashCode() {
        return getIntValue();
    }
}

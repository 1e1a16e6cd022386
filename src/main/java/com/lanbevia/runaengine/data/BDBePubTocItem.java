/*
 * Plain holder for one table-of-contents entry whose public fields are read and written directly;
 * the accessors only wrap Type and calculated, and toString prints every field for logging.
 */
package com.lanbevia.runaengine.data;

public class BDBePubTocItem {
	public String Class = "";
	public String Id = "";
	public String href = "";
	public String Text = "";
	public int Type = 0;
	/**
	 * A boxed Boolean, so it can also hold null, which toString then prints as null.
	 */
	public Boolean isPaperPage = false;
	public int depth = 0;
	public int pageNo = 0;
	public int _pageNo = 0;
	public int _spineIdx = -1;
	public boolean calculated = false;

	public int getType()
	{
		return Type;
	}
	
	/**
	 * Does nothing; no field is reset.
	 */
	public void clear() {
	}

	/**
	 * @return the calculated
	 */
	public boolean isCalculated() {
		return calculated;
	}

	/**
	 * @param calculated the calculated to set
	 */
	public void setCalculated(boolean calculated) {
		this.calculated = calculated;
	}

	public void setType(int type)
	{
		this.Type = type;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("BDBePubTocItem{");
		sb.append("Class='").append(Class).append('\'');
		sb.append(", Id='").append(Id).append('\'');
		sb.append(", href='").append(href).append('\'');
		sb.append(", Text='").append(Text).append('\'');
		sb.append(", Type=").append(Type);
		sb.append(", isPaperPage=").append(isPaperPage);
		sb.append(", depth=").append(depth);
		sb.append(", pageNo=").append(pageNo);
		sb.append(", _pageNo=").append(_pageNo);
		sb.append(", _spineIdx=").append(_spineIdx);
		// The calculated flag is printed under the label isCalc.
		sb.append(", isCalc=").append(calculated);
		sb.append('}');
		return sb.toString();
	}
}

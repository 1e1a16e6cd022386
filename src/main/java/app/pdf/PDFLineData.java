/*
 * Immutable width and color pair for a tool's line, with value equality; InkController copies both
 * values into each new stroke.
 */
package app.pdf;

public final class PDFLineData {
    public final int color;
    public final float width;

    public PDFLineData(float width, int color) {
        this.width = width;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PDFLineData)) {
            return false;
        }
        PDFLineData pDFLineData = (PDFLineData) other;
        // Float.compare treats NaN widths as equal and 0.0 and -0.0 as different, which matches
        // floatToIntBits in hashCode.
        return Float.compare(this.width, pDFLineData.width) == 0 && this.color == pDFLineData.color;
    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(this.width) * 31) + this.color;
    }

    @Override
    public String toString() {
        return "PDFLineData(width=" + this.width + ", color=" + this.color + ')';
    }
}

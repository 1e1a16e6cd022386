/*
 * An immutable value holding a long key, an index and a selection flag, with equals and hashCode
 * both built from all three fields, so equal instances always hash alike.
 */
package app.toc;

public final class TocThumbData {
    public final long pk;
    public final int idx;
    public final boolean selected;

    public TocThumbData(long pk, int idx, boolean selected) {
        this.pk = pk;
        this.idx = idx;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TocThumbData))
            return false;
        TocThumbData that = (TocThumbData) other;
        if (this.pk != that.pk)
            return false;

        if (this.idx != that.idx)
            return false;

        return this.selected == that.selected;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds the long's high and low 32 bits together, the same way Long.hashCode does.
        result = 31 * result + (int) (pk ^ (pk >>> 32));
        result = 31 * result + idx;
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BDBTocThumbData(pk=" + pk + ", idx=" + idx + ", selected=" + selected + ')';
    }
}

/*
 * Holds one search history entry of a title, a Date, an int type and a pk string. All four take
 * part in equals, hashCode and toString, and the three references are kept non-null at
 * construction.
 */
package app.bdb.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class BdbSearchHistory {
    public String title;
    public Date date;
    public int type;
    public String pk;

    /**
     * The given Date reference is stored as passed. Mutating that Date object elsewhere therefore
     * changes this entry's equals and hashCode results.
     */
    public BdbSearchHistory(String title, Date date, int type, String pk) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(pk, "pk");
        this.title = title;
        this.date = date;
        this.type = type;
        this.pk = pk;
    }

    public BdbSearchHistory() {
        // new Date() captures the construction time, so two default instances made in different
        // milliseconds are not equal.
        this("", new Date(), 0, "");
    }

    public String toString() {
        return "BDBSearchHistory(title=" + this.title + ", date=" + this.date + ", type=" + this.type + ", pk=" + this.pk + ')';
    }

    public int hashCode() {
        // Date.hashCode derives from its millisecond time, so entries with equal title, type and
        // pk still hash differently when their dates differ.
        return ((((this.title.hashCode() * 31 + this.date.hashCode()) * 31 + this.type) * 31) + this.pk.hashCode());
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BdbSearchHistory) {
                BdbSearchHistory history = (BdbSearchHistory)other;
                if (Intrinsics.areEqual(this.title, history.title) && Intrinsics.areEqual(this.date, history.date) && this.type == history.type && Intrinsics.areEqual(this.pk, history.pk)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

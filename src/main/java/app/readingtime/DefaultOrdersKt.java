/*
 * Returns the default order as the int array from ReadingStatusOrdinals.values(5).
 */
package app.readingtime;

import app.status.ReadingStatusOrdinals;

public final class DefaultOrdersKt {
    public static final int[] defaultOrders() {
        return ReadingStatusOrdinals.values(5);
    }
}

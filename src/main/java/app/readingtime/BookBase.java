/*
 * Holds mutable per-book state under a fixed primaryKey: an int progress, a status that starts at
 * 1, an empty memo and a Disposable.
 */
package app.readingtime;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public class BookBase {
    public int progress;
    public Disposable meta;
    public final String primaryKey;
    public int status = 1;
    public String memo = "";

    public BookBase(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public final void setStatus(int status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}

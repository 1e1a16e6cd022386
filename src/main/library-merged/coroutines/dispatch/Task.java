/*
 * Base for runnable tasks; toString gives the simple class name, @ and a hex address.
 */
package coroutines.dispatch;

import app.util.RangesKt;

public abstract class Task {
    public abstract Object run(Object obj);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + RangesKt.getHexAddress(this);
    }
}

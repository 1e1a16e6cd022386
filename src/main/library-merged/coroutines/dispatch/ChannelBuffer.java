/*
 * Pairs a coroutine context with a fixed array of i slots; size starts at 0 and is left to callers
 * to maintain.
 */
package coroutines.dispatch;

import coroutines.context.CoroutineContext;

public final class ChannelBuffer {
    public Object[] buffer;
    public final CoroutineContext context;
    public int size;

    public ChannelBuffer(CoroutineContext coroutineContext, int i) {
        this.context = coroutineContext;
        this.buffer = new Object[i];
    }
}

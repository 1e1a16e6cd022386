/*
 * Lets a heap element record its owning heap and array index, which ThreadSafeHeap updates on
 * every move.
 */
package coroutines.dispatch;

public interface HeapNode {
    int getIndex();

    ThreadSafeHeap<?> getHeap();

    void setHeap(ThreadSafeHeap<?> threadSafeHeap);

    void setIndex(int i);
}

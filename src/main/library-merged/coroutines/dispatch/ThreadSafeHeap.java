/*
 * Binary min-heap stored in a growable array, ordered by each element's compareTo, with the
 * smallest element at index 0. The parent of slot k is (k - 1) / 2 and its children are 2k + 1 and
 * 2k + 2. Every move goes through swap, which also updates the elements' stored indexes, so each
 * node knows where it sits and removeAt can take it out directly. take holds the heap's lock while
 * removing the root.
 */
package coroutines.dispatch;

import app.db.CommonUtil;
import coroutines.core.EventLoopBase;
import java.util.Arrays;

public class ThreadSafeHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] heap;
    private volatile int _size = 0;

    /**
     * Elements must be EventLoopBase.DelayedTaskNode instances, because insert casts to that type
     * and writes its index field directly.
     */
    public final void insert(T t) {
        EventLoopBase.DelayedTaskNode delayedTask = (EventLoopBase.DelayedTaskNode) t;
        delayedTask.setHeap(this);
        T[] tArr = this.heap;
        // Capacity starts at 4 and doubles when full: inserting a fifth element copies the array
        // into one of length 8.
        if (tArr == null) {
            T[] tArr2 = (T[]) new HeapNode[4];
            this.heap = tArr2;
            tArr = tArr2;
        } else if (this._size >= tArr.length) {
            int newSize = this._size * 2;
            Object objCopyOf = Arrays.copyOf(tArr, newSize);
            CommonUtil.checkNotNullWithMessage(objCopyOf, "java.util.Arrays.copyOf(this, newSize)");
            tArr = (T[]) ((HeapNode[]) objCopyOf);
            this.heap = tArr;
        }
        int index = this._size;
        this._size = index + 1;
        tArr[index] = t;
        delayedTask.index = index;
        // The new element starts at the end and climbs while it is smaller than its parent; equal
        // keys stop the climb.
        siftUp(index);
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    public final T removeAt(int index) {
        T[] tArr = this.heap;
        CommonUtil.checkNotNull(tArr);
        // The last element is swapped into the vacated slot and then restored to heap order;
        // removing the last slot itself needs no reordering.
        this._size--;
        if (index < this._size) {
            swap(index, this._size);
            // Example: removing index 4 from a heap of 6 moves the old index 5 into slot 4 and
            // compares it with its parent at (4 - 1) / 2 = 1.
            int i = (index - 1) / 2;
            // Either sift the moved element up, or else sift it down
            sift:
            {
                if (index > 0) {
                    T t2 = tArr[index];
                    CommonUtil.checkNotNull(t2);
                    Comparable comparable = (Comparable) t2;
                    T t3 = tArr[i];
                    CommonUtil.checkNotNull(t3);
                    if (comparable.compareTo(t3) < 0) {
                        swap(index, i);
                        siftUp(i);
                        break sift;
                    }
                }
                while (true) {
                    // Sift down: pick the smaller of the children at 2k + 1 and 2k + 2 that lie
                    // inside the heap, and swap while the moved element is larger than it.
                    int i2 = (index * 2) + 1;
                    if (i2 >= this._size) {
                        break;
                    }
                    T[] tArr2 = this.heap;
                    CommonUtil.checkNotNull(tArr2);
                    int i3 = i2 + 1;
                    if (i3 < this._size) {
                        T t4 = tArr2[i3];
                        CommonUtil.checkNotNull(t4);
                        Comparable comparable2 = (Comparable) t4;
                        T t5 = tArr2[i2];
                        CommonUtil.checkNotNull(t5);
                        if (comparable2.compareTo(t5) < 0) {
                            i2 = i3;
                        }
                    }
                    T t6 = tArr2[index];
                    CommonUtil.checkNotNull(t6);
                    Comparable comparable3 = (Comparable) t6;
                    T t7 = tArr2[i2];
                    CommonUtil.checkNotNull(t7);
                    if (comparable3.compareTo(t7) <= 0) {
                        break;
                    }
                    swap(index, i2);
                    index = i2;
                }
            }
        }
        // After the swap the removed element sits just past the new end; it is detached with a
        // null heap and index -1, and its slot is cleared.
        T t8 = tArr[this._size];
        CommonUtil.checkNotNull(t8);
        t8.setHeap(null);
        t8.setIndex(-1);
        tArr[this._size] = null;
        return t8;
    }

    public final T take() {
        T t;
        synchronized (this) {
            t = this._size > 0 ? removeAt(0) : null;
        }
        return t;
    }

    /**
     * Returns slot 0 of the array, which holds the smallest element while the heap is non-empty.
     */
    public final T peek() {
        T[] tArr = this.heap;
        if (tArr != null) {
            return tArr[0];
        }
        return null;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            T[] tArr = this.heap;
            CommonUtil.checkNotNull(tArr);
            int i = (index - 1) / 2;
            T t = tArr[i];
            CommonUtil.checkNotNull(t);
            Comparable comparable = (Comparable) t;
            T t2 = tArr[index];
            CommonUtil.checkNotNull(t2);
            if (comparable.compareTo(t2) <= 0) {
                return;
            }
            swap(index, i);
            index = i;
        }
    }

    public final void swap(int i, int j) {
        T[] tArr = this.heap;
        CommonUtil.checkNotNull(tArr);
        T t = tArr[j];
        CommonUtil.checkNotNull(t);
        T t2 = tArr[i];
        CommonUtil.checkNotNull(t2);
        tArr[i] = t;
        tArr[j] = t2;
        t.setIndex(i);
        t2.setIndex(j);
    }
}

/*
 * Queues elements in a bounded ring of atomic slots for one producer thread calling offer and one
 * consumer thread calling poll or clear. An empty slot marks free space, so null elements are
 * rejected. The indices grow without bound and are masked into the array.
 */
package app.queue;

import app.util.f_2;

import fc.g;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements g<E> {
    public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public long producerLookAhead;
    /**
     * The mask works as a modulo only when the array length is a power of two; for example, index
     * 17 with mask 15 gives slot 1.
     */
    public final int mask = length() - 1;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int lookAheadStep;

    @Override
    public boolean offer(E e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        int mask = this.mask;
        long index = this.producerIndex.get();
        int offset = ((int) index) & mask;
        // Checks the slot lookAheadStep ahead. If that slot is empty, the slots before it are
        // empty too, so the next offers skip the check. Otherwise an occupied own slot means the
        // queue is full, and offer returns false.
        if (index >= this.producerLookAhead) {
            long lookAhead = this.lookAheadStep + index;
            if (get(((int) lookAhead) & mask) == null) {
                this.producerLookAhead = lookAhead;
            } else if (get(offset) != null) {
                return false;
            }
        }
        lazySet(offset, e);
        this.producerIndex.lazySet(index + 1);
        return true;
    }

    @Override
    public E poll() {
        long index = this.consumerIndex.get();
        int offset = ((int) index) & this.mask;
        E e = get(offset);
        if (e == null) {
            return null;
        }
        this.consumerIndex.lazySet(index + 1);
        lazySet(offset, null);
        return e;
    }

    public SpscArrayQueue(int capacity) {
        super(f_2.l(capacity));
        // A capacity of 1024 gives a step of 256, and the system property caps the step at 4096 by
        // default.
        this.lookAheadStep = Math.min(capacity / 4, maxLookaheadStep.intValue());
    }

    @Override
    public void clear() {
        do {
        } while (poll() != null || !isEmpty());
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }
}

/*
 * Maps int keys to objects with two parallel arrays ordered by key, and locates keys through
 * s2_2.b. Deleting puts the DELETED marker in the value slot and sets garbage instead of shifting
 * entries, and gc compacts the arrays later. size, keyAt and valueAt run gc first, so their
 * indexes count only live entries. Writes reuse a DELETED slot where they can, otherwise shift
 * entries right, and grow both arrays together when they are full.
 */
package util;

import g8.s2_2;

public class IntSparseArray<E> implements Cloneable {

    // Marker stored in place of removed values until the arrays are compacted.
    public static final Object DELETED = new Object();

    /**
     * True while DELETED markers may sit among the first size slots; gc resets it.
     */
    public boolean garbage;

    public int[] keys;

    public Object[] values;

    /**
     * Count of used slots, including DELETED ones until gc runs. The arrays may be longer than
     * this.
     */
    public int size;

    public IntSparseArray() {
        this(10);
    }

    public IntSparseArray(int i) {
        this.garbage = false;
        // A capacity of 0 takes the shared arrays from s2_2 instead of allocating; any other
        // capacity is passed through s2_2.f.
        if (i == 0) {
            this.keys = s2_2.i;
            this.values = s2_2.k;
        } else {
            int f = s2_2.f(i);
            this.keys = new int[f];
            this.values = new Object[f];
        }
    }

    // Drops DELETED entries by shifting the remaining ones to the front.
    public final void gc() {
        int i = this.size;
        int[] iArr = this.keys;
        Object[] objArr = this.values;
        int i2 = 0;
        // Index i3 reads every slot and i2 marks the next live position. For example, values A,
        // DELETED, B become A, B with size 2, and the vacated value slot is nulled.
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != DELETED) {
                if (i3 != i2) {
                    iArr[i2] = iArr[i3];
                    objArr[i2] = obj;
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        this.garbage = false;
        this.size = i2;
    }

    public void append(int i, E e) {
        int i2 = this.size;
        // A key not greater than the last one cannot go at the end, so it takes the ordered insert
        // path, which also replaces an equal key.
        if (i2 != 0 && i <= this.keys[i2 - 1]) {
            insert(i, e);
            return;
        }
        // Compacting first when the arrays are full can free room without growing them.
        if (this.garbage && i2 >= this.keys.length) {
            gc();
        }
        int i3 = this.size;
        // Growth copies both whole arrays into new ones sized by s2_2.f(size + 1).
        if (i3 >= this.keys.length) {
            int f = s2_2.f(i3 + 1);
            int[] iArr = new int[f];
            Object[] objArr = new Object[f];
            int[] iArr2 = this.keys;
            System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
            Object[] objArr2 = this.values;
            System.arraycopy(objArr2, 0, objArr, 0, objArr2.length);
            this.keys = iArr;
            this.values = objArr;
        }
        this.keys[i3] = i;
        this.values[i3] = e;
        this.size = i3 + 1;
    }

    @Override
    public IntSparseArray<E> clone() {
        try {
            // super.clone would share the arrays, so both are cloned here. The stored values
            // themselves stay shared between the two copies.
            IntSparseArray<E> intSparseArray = (IntSparseArray) super.clone();
            intSparseArray.keys = (int[]) this.keys.clone();
            intSparseArray.values = (Object[]) this.values.clone();
            return intSparseArray;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public E get(int i) {
        return (E) getOrDefault(i, null);
    }

    public E getOrDefault(int i, E e) {
        int b = s2_2.b(this.keys, this.size, i);
        // An absent key, or a slot holding DELETED, yields the default. This lookup never compacts
        // the arrays.
        return (b < 0 || this.values[b] == DELETED) ? e : (E) this.values[b];
    }

    /**
     * The index is a position among live entries, from 0 to size() - 1. Compaction runs first so
     * that no deleted slot is counted.
     */
    public int keyAt(int i) {
        if (this.garbage) {
            gc();
        }
        return this.keys[i];
    }

    public void insert(int i, E e) {
        int b = s2_2.b(this.keys, this.size, i);
        // A found key has its value replaced in place, even when that slot held DELETED.
        if (b >= 0) {
            this.values[b] = e;
            return;
        }
        // A negative result is flipped into the position where the key belongs. If that slot holds
        // DELETED, the key and value are written there with no shifting.
        int i2 = ~b;
        int i3 = this.size;
        if (i2 < i3) {
            Object[] objArr = this.values;
            if (objArr[i2] == DELETED) {
                this.keys[i2] = i;
                objArr[i2] = e;
                return;
            }
        }
        if (this.garbage && i3 >= this.keys.length) {
            gc();
            // Compaction moves entries, so the insertion point is looked up again.
            i2 = ~s2_2.b(this.keys, this.size, i);
        }
        int i4 = this.size;
        if (i4 >= this.keys.length) {
            int f = s2_2.f(i4 + 1);
            int[] iArr = new int[f];
            Object[] objArr2 = new Object[f];
            int[] iArr2 = this.keys;
            System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
            Object[] objArr3 = this.values;
            System.arraycopy(objArr3, 0, objArr2, 0, objArr3.length);
            this.keys = iArr;
            this.values = objArr2;
        }
        int i5 = this.size;
        // Entries from the insertion point onward move one slot right. For example, keys 2, 5, 9
        // with new key 6 become 2, 5, 6, 9.
        if (i5 - i2 != 0) {
            int[] iArr3 = this.keys;
            int i6 = i2 + 1;
            System.arraycopy(iArr3, i2, iArr3, i6, i5 - i2);
            Object[] objArr4 = this.values;
            System.arraycopy(objArr4, i2, objArr4, i6, this.size - i2);
        }
        this.keys[i2] = i;
        this.values[i2] = e;
        this.size++;
    }

    public void delete(int i) {
        // Deleting an absent key or one already deleted changes nothing. The key itself stays in
        // keys until gc removes it.
        int b = s2_2.b(this.keys, this.size, i);
        if (b >= 0) {
            Object[] objArr = this.values;
            if (objArr[b] != DELETED) {
                objArr[b] = DELETED;
                this.garbage = true;
            }
        }
    }

    public int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    public E valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return (E) this.values[i];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below and keyAt and valueAt see only live entries.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            E valueAt = valueAt(i);
            // A value that is this array itself prints as (this Map), which prevents endless
            // recursion.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}

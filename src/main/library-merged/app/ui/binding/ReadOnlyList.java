/*
 * Base class for immutable random-access lists in which every read goes through the size() and
 * get(i) that subclasses supply. Iteration uses an IndexedListIterator over the list, and all
 * empty lists share one empty iterator. equals and hashCode follow the List contract so the list
 * compares with any List. Each index-based mutator is final and throws
 * UnsupportedOperationException. Sublists come back as the list itself, the shared empty list or a
 * SubListView that is offset into this list.
 */
package app.ui.binding;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ReadOnlyList<E> extends ReadOnlyCollection<E> implements List<E>, RandomAccess {
	@Override
	public final ReadOnlyIterator<E> readOnlyIterator() {
		return (ReadOnlyListIterator) listIterator();
	}

	@Override
	public Iterator<E> iterator() {
		return readOnlyIterator();
	}

	/**
	 * One shared iterator over the empty list, handed out by every empty ReadOnlyList.
	 */
	public static final ReadOnlyListIterator<Object> EMPTY_ITERATOR = new IndexedListIterator<>(
	    ArrayBackedList.EMPTY, 0);

	@Override
	public int copyIntoArray(Object[] dest, int offset) {
		// Writes the elements into dest starting at offset and returns the next free index. For
		// example, with size 3 and offset 2 it fills slots 2 to 4 and returns 5, and a too-small
		// dest throws ArrayIndexOutOfBoundsException.
		int size = size();
		for (int i = 0; i < size; i++) {
			dest[offset + i] = get(i);
		}
		return offset + size;
	}

	@Override
	public boolean contains(@NullableDecl Object object) {
		return indexOf(object) >= 0;
	}
	@Override
	public boolean equals(@NullableDecl Object object) {
		// Compares element by element, since the other list may be mutable.
		if (object == this) {
			return true;
		}
		if (object instanceof List) {
			List<?> that = (List<?>) object;
			int size = size();
			// Lists of different sizes are never equal, so no elements are compared.
			if (size != that.size()) {
				return false;
			}
			// A random-access list is compared by index. Any other list is walked with its
			// iterator, and the walk stops at the first mismatch.
			if (that instanceof RandomAccess) {
				for (int i = 0; i < size; i++) {
					if (!ObjectUtils.equal(get(i), that.get(i))) {
						return false;
					}
				}
				return true;
			}
			int count = size();
			Iterator<?> iterator = that.iterator();
			int i = 0;
			while (i < count) {
				if (!iterator.hasNext()) {
					return false;
				}
				E element = get(i);
				i++;
				if (!ObjectUtils.equal(element, iterator.next())) {
					return false;
				}
			}
			// Equal only if the other list has no elements left after this list's elements run
			// out.
			return !iterator.hasNext();
		}
		return false;
	}
	@Override
	public int hashCode() {
		// Uses the List hash formula. For example, a single element with hash 5 gives 31 * 1 + 5 =
		// 36.
		int hashCode = 1;
		int n = size();
		for (int i = 0; i < n; i++) {
			// A null element would throw NullPointerException here.
			hashCode = 31 * hashCode + get(i).hashCode();
			hashCode = ~~hashCode;
		}
		return hashCode;
	}
	@Override
	public int indexOf(@NullableDecl Object object) {
		// Null is never reported as present, so both searches return -1 for it without scanning.
		if (object == null) {
			return -1;
		}
		int size = size();
		for (int i = 0; i < size; i++) {
			if (object.equals(get(i))) {
				return i;
			}
		}
		return -1;
	}
	@Override
	public int lastIndexOf(@NullableDecl Object object) {
		if (object == null) {
			return -1;
		}
		// Scans from the end, so the highest matching index is returned.
		for (int i = size() - 1; i >= 0; i--) {
			if (object.equals(get(i))) {
				return i;
			}
		}
		return -1;
	}
	@Override
	public ListIterator<E> listIterator() {
		return (ReadOnlyListIterator<E>) listIterator(0);
	}
	@Override
	public ListIterator<E> listIterator(int start) {
		// start is checked against size() before any iterator is made.
		IndexChecks.checkPositionIndex(start, size());
		if (isEmpty()) {
			return (ReadOnlyListIterator<E>) EMPTY_ITERATOR;
		}
		return new IndexedListIterator<E>(this, start);
	}
	public ReadOnlyList<E> subListRange(int fromIndex, int toIndex) {
		IndexChecks.checkPositionIndexes(
		    fromIndex, toIndex, size());
		int length = toIndex - fromIndex;
		// Because the indexes are checked first, a length equal to size() can only mean the whole
		// list, so this list is returned itself. For example, with size 5, subListRange(1, 3)
		// gives a SubListView with offset 1 and length 2.
		if (length == size()) {
			return this;
		} else if (length == 0) {
			return (ReadOnlyList<E>) ArrayBackedList.EMPTY;
		} else {
			return new SubListView<E>(this, fromIndex, length);
		}
	}
	@Override
	@Deprecated
	public final void add(int index, E element) {
		throw new UnsupportedOperationException();
	}
	@Override
	@Deprecated
	public final boolean addAll(int index, Collection<? extends E> newElements) {
		throw new UnsupportedOperationException();
	}
	@Override
	@Deprecated
	public final E remove(int index) {
		throw new UnsupportedOperationException();
	}
	@Override
	@Deprecated
	public final E set(int index, E element) {
		throw new UnsupportedOperationException();
	}
	@Override
	public List<E> subList(int fromIndex, int toIndex) {
		return subListRange(fromIndex, toIndex);
	}
}

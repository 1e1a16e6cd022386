/*
 * Iterable whose iterator is always the shared EmptyEntrySet.EMPTY_ITERATOR.
 */
package app.ui.binding;

import java.util.Iterator;

public final class ObjectIterable implements Iterable<Object> {

  @Override
  public final Iterator<Object> iterator() {
    return EmptyEntrySet.EMPTY_ITERATOR;
  }
}

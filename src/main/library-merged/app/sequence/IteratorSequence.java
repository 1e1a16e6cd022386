/*
 * Wraps one iterator as a Sequence, and every iterator() call returns that same iterator, so it
 * can be walked only once.
 */
package app.sequence;

import java.util.Iterator;

public final class IteratorSequence implements Sequence<Object> {
   public final Iterator iterator;

   public IteratorSequence(Iterator iterator) {
      this.iterator = iterator;
   }

   @Override
   public Iterator<Object> iterator() {
      return this.iterator;
   }
}

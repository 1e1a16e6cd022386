/*
 * Adapts a Sequence to Iterable so it works in for-each loops and collection APIs, handing each
 * iterator() call to the sequence.
 */
package app.sequence;

import app.marker.SequenceMarker;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object>, SequenceMarker {
   public final Sequence sequence;

   public SequenceIterable(Sequence sequence) {
      this.sequence = sequence;
   }

   @Override
   public Iterator<Object> iterator() {
      return this.sequence.iterator();
   }
}

/*
 * Drains a sequence into an ArrayList in iteration order and passes that to ListUtils.toList, and
 * a single-use sequence is used up by this.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ListUtils;

public final class SequenceListUtils extends SequenceFactory {
   public static final List toList(Sequence<?> sequence) {
      ArrayList list = new ArrayList();
      Iterator iterator = sequence.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         list.add(element);
      }

      return ListUtils.toList(list);
   }
}

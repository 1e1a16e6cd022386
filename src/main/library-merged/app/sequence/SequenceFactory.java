/*
 * Turns an iterator into a Sequence wrapped in SingleUseSequence unless it already is one, because
 * the wrapped iterator can be walked only once.
 */
package app.sequence;

import app.db.CommonUtil;
import app.util.CollectionUtils;

import java.util.Iterator;

public class SequenceFactory extends CollectionUtils {
   public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
      CommonUtil.checkParameterNotNull(iterator, "$this$asSequence");
      Sequence sequence = new IteratorSequence(iterator);
      return !(sequence instanceof SingleUseSequence) ? new SingleUseSequence(sequence) : sequence;
   }
}

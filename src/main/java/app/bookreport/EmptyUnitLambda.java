/*
 * Shared no-argument Kotlin function that does nothing and returns Unit, for use wherever an empty
 * callback is needed.
 */
package app.bookreport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyUnitLambda extends Lambda implements Function0 {
  public static final EmptyUnitLambda INSTANCE;

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }

  static {
    // The single static instance holds no state, so it can be reused.
    INSTANCE = new EmptyUnitLambda();
  }

  public EmptyUnitLambda() {
    super(0);
  }
}

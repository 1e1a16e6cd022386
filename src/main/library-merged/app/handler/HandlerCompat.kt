/*
 * Creates Android Handlers that can post asynchronous messages, which skip sync barriers, across
 * API levels, and wraps one bound to the main looper in an AsyncHandler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerCompat {

  /**
   * Any exception while building the handler leaves main null, so callers must check it.
   */
  @JvmField
  val main: BaseHandler? = runCatching {
      AsyncHandler(
        createHandler(
          looper = Looper.getMainLooper(),
          async = true,
        ),
        null,
        false,
      )
    }
    .getOrNull()

  // Uses Handler.createAsync where available, else the hidden three-argument constructor,
  // and falls back to a plain handler when that constructor is missing.
  @JvmStatic
  fun createHandler(
    looper: Looper,
    async: Boolean,
  ): Handler {
    if (!async) {
      return Handler(looper)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // API 28 and above reach createAsync through reflection, with a null receiver because it is
      // static.
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }
    val constructor = try {
      Handler::class.java.getDeclaredConstructor(
        Looper::class.java,
        Handler.Callback::class.java,
        Boolean::class.java,
      )
    } catch (e: NoSuchMethodException) {
      return Handler(looper)
    }
    // Boolean::class.java is the primitive boolean type, which matches the hidden constructor's
    // signature; true sets async.
    return constructor.newInstance(
      looper,
      null,
      true,
    )
  }
}

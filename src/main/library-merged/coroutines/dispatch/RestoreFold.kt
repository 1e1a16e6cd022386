/*
 * Fold step restoring each ThreadContextElement from the saved values, read back in fold order.
 */
package coroutines.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val RESTORE_FOLD = { state: ChannelBuffer, element: CoroutineContext.Element ->
    (element as? ThreadContextElement<Any?>)?.restoreThreadContext(state.context, state.buffer[state.size++])
    state
}

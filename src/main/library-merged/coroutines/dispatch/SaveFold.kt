/*
 * Fold step installing each ThreadContextElement on the current thread and recording its previous
 * value in order.
 */
package coroutines.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val SAVE_FOLD = { state: ChannelBuffer, element: CoroutineContext.Element ->
    (element as? ThreadContextElement<Any?>)?.let { ae ->
        val oldValue = ae.updateThreadContext(state.context)
        state.buffer[state.size++] = oldValue
    }
    state
}

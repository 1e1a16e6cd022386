/*
 * Fold step that keeps the first ThreadContextElement of a context, or null when none.
 */
package coroutines.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val FIND_ELEMENT = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    found
        ?: (element as? ThreadContextElement<*>)
}

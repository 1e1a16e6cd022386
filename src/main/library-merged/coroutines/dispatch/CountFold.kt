package coroutines.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val COUNT_FOLD = { countOrElement: Any, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // either the element found so far or the element count
        val count = if (countOrElement is Int) countOrElement else 1
        // Example: no elements gives 0, one gives the element, a second gives 2, a third gives 3.
        if (count == 0) element else count + 1
    } else {
        countOrElement
    }
}

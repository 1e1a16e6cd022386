package coroutines.dispatch

import app.common.Token
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Marker returned by [updateThreadContext] when the context holds no [ThreadContextElement].
 */
private val ZERO_MARKER = Token("ZERO", 1)

/**
 * Restores the state changed by [updateThreadContext] for the [ThreadContextElement]s of the given [context].
 *
 * @param context -- the [CoroutineContext] whose elements were installed.
 * @param oldState -- the value returned by [updateThreadContext] for the same [context].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === ZERO_MARKER) return // Skip restoration, no changes on this thread.
    if (oldState is ChannelBuffer) { // Slow path -- Restore in each element
        // Restore reads the buffer from index 0 in the same fold order SAVE_FOLD wrote it, so
        // context must be the one passed to update.
        oldState.size = 0 // Read the saved values again from the start
        context.fold(oldState, RESTORE_FOLD)
    } else { // Fast path -- a single element was updated
        // Single-element case: oldState is the value that element returned.
        val element = context.fold(null, FIND_ELEMENT) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Updates the current thread with the values of the [ThreadContextElement]s present in the given [context].
 *
 * @param context -- the [CoroutineContext] whose elements should be installed.
 * @param countOrElement -- optional value of [ThreadContextElement] or the count of [ThreadContextElement] from
 *                          the [CoroutineContext] to update.
 */
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?) : Any? {
    // Null means the count was not precomputed. Folding yields 0, the lone element, or a count of
    // two or more.
    val countOrElementOrDef = countOrElement ?: context.fold(0, COUNT_FOLD)
    return when {
        countOrElementOrDef === 0 -> ZERO_MARKER // No elements --> marker
        // An Int of two or more gets a buffer sized to hold one saved value per element.
        countOrElementOrDef is Int -> context.fold(ChannelBuffer(context, countOrElementOrDef), SAVE_FOLD)
        else -> {
            (countOrElementOrDef as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

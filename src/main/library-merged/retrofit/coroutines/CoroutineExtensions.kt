package retrofit.coroutines

import kotlinx.coroutines.yield

/**
 * [yield]s and then throws [exception].
 */
suspend fun yieldAndThrow(exception: Exception): Nothing {
    // If the coroutine is already cancelled, yield throws CancellationException and exception is
    // never thrown.
    yield()
    throw exception
}

package app.coroutines

// Runs [block] with [receiver] as its receiver within the caller's coroutine context.
suspend fun <R, T> runDualContextBlock(block: suspend R.() -> T, receiver: R): T = receiver.block()

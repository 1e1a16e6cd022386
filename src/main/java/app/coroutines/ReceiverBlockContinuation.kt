package app.coroutines

// Runs [block] with [receiver] as its receiver, resuming into the caller's continuation.
suspend fun <R, T> runReceiverBlock(block: suspend R.() -> T, receiver: R): T = receiver.block()

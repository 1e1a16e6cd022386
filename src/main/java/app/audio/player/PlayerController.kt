package app.audio.player

/**
 * What AudioConnection.onBookLoaded hands on for a book: the connection, and whether the book has
 * loaded. A plain PlayerController stands for a book that could not be loaded.
 */
open class PlayerController(val connection: AudioConnection) {
    open val isLoaded: Boolean
        get() = false

    /** Follows the connection's binding to the player service. */
    open fun setBound(bound: Boolean) {}
}

/** The connection's own controller, handed on once a book has loaded. */
class PlayerControllerImpl(connection: AudioConnection) : PlayerController(connection) {
    var boundToService = false

    override val isLoaded: Boolean
        get() = true

    override fun setBound(bound: Boolean) {
        this.boundToService = bound
    }
}

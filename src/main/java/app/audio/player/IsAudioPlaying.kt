package app.audio.player

/**
 * Whether the book being loaded names its style sheet, its navigation document and its client GUID;
 * a step of the load that fails sets it back to false.
 */
object IsAudioPlaying {
    @JvmStatic
    @Volatile
    var value: Boolean = false
}

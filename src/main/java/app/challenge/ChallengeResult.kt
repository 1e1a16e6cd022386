package app.challenge

/**
 * The reading challenge a viewer tracks. [total] is the goal (pages, or for a timed challenge
 * minutes, turned into seconds when it starts) and [page] the progress made towards it.
 */
sealed class ChallengeResult(@JvmField var total: Int, @JvmField var page: Int) {
    /** No challenge running. */
    object ChallengeIdle : ChallengeResult(0, 0)

    /** Read [total] pages. */
    class ChallengeRunning(total: Int) : ChallengeResult(total, 0)

    /** Read for [total] minutes. */
    class ChallengeTimed(total: Int) : ChallengeResult(total, 0)
}

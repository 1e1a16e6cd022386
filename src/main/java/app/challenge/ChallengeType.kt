package app.challenge

/** The kind of challenge a user picks; the ordinal is what KEY_CHALLENGE_TYPE stores. */
enum class ChallengeType { None, Page, Time }

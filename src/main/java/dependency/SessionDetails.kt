/*
 * Carries a single session identifier string as an immutable value.
 */
package dependency

data class SessionDetails(
    val sessionId: String
)

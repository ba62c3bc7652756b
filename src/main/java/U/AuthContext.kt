/*
 * Holds the caller's user id; as a data class, any context with a null id equals ANONYMOUS.
 */
package U

/** Whom calls are made for: a user id, or no one for the anonymous user. */
data class AuthContext(val userId: String?) {
    companion object {
        val ANONYMOUS = AuthContext(null)
    }
}

/*
 * Wraps a user id string so that it prints as the bare value.
 */
package app.user

/** The id of the user a per-user graph and its files belong to. */
data class UserId(val value: String) {
    override fun toString() = value
}

/*
 * Wraps a single UserCredentials as AuthCredentials. Equality, hashing and toString all delegate
 * to that one field, so two wrappers are equal exactly when their credentials are.
 */
package app.auth.model

class Credentials(
    val userCredentials: UserCredentials
) : AuthCredentials {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? Credentials ?: return false
        if (this.userCredentials != other.userCredentials) return false
        return true
    }

    override fun hashCode(): Int {
        return 0 + this.userCredentials.hashCode()
    }

    override fun toString(): String {
        return "Credentials(userCredentials=${this.userCredentials})"
    }
}

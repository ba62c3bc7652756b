/*
 * Pairs an OAuth data token with a list of sign-in methods as AuthCredentials, with value equality
 * over both fields.
 */
package app.auth.model

class ExistingEmailSignInMethods(
    val oauthDataToken: String,
    val methods: ArrayList<Any>
) : AuthCredentials {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? ExistingEmailSignInMethods ?: return false
        if (this.oauthDataToken != other.oauthDataToken) return false
        // List equality goes element by element, so the same methods in another order make the
        // objects unequal.
        if (this.methods != other.methods) return false
        return true
    }

    override fun hashCode(): Int {
        return (0 + (this.oauthDataToken.hashCode() * 31)) + this.methods.hashCode()
    }

    override fun toString(): String {
        return "ExistingEmailSignInMethods(oauthDataToken=${this.oauthDataToken}, methods=${this.methods})"
    }
}

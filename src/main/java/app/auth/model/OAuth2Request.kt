/*
 * Holds an authorization URL and its OAuth2 cookie privately. Callers can only compare, hash or
 * print it, because neither field is exposed.
 */
package app.auth.model

class OAuth2Request(
    private val authURL: String,
    private val oauth2Cookie: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? OAuth2Request ?: return false
        if (this.authURL != other.authURL) return false
        if (this.oauth2Cookie != other.oauth2Cookie) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two string hashes as authURL * 31 + cookie, matching the fields that equals
        // compares.
        return (this.authURL.hashCode() * 31) + this.oauth2Cookie.hashCode()
    }

    override fun toString(): String {
        return "OAuth2Request(authURL=${this.authURL}, oauth2Cookie=${this.oauth2Cookie})"
    }
}

/*
 * Carries an anonymous user's credentials as an AuthRequest. The id, challenge and signature are
 * sent as three request headers. The timestamp is never sent and only takes part in equality,
 * hashing and toString.
 */
package app.auth.model

import java.time.Instant
import U.AuthContext

class AnonUserCredentials(
    val anonUserId: String,
    private val challenge: String,
    private val signature: String,
    private val timestamp: Instant
) : AuthRequest() {
    /**
     * Every instance reports the shared ANONYMOUS context rather than one built from anonUserId.
     */
    override fun getAuthContext(): AuthContext {
        return AuthContext.ANONYMOUS
    }

    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "x-anonuserid" to anonUserId,
            "x-challenge" to challenge,
            "x-signature" to signature
        )
    }

    override fun getUserId(): String? {
        return anonUserId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? AnonUserCredentials ?: return false
        if (this.anonUserId != other.anonUserId) return false
        if (this.challenge != other.challenge) return false
        if (this.signature != other.signature) return false
        if (this.timestamp != other.timestamp) return false
        return true
    }

    /**
     * Folds the four fields with multiplier 31, in the same order equals compares them, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        return ((this.anonUserId.hashCode() * 31 + this.challenge.hashCode()) * 31 + this.signature.hashCode()) * 31 + this.timestamp.hashCode()
    }

    override fun toString(): String {
        return "AnonUserCredentials(anonUserId=${this.anonUserId}, challenge=${this.challenge}, signature=${this.signature}, timestamp=${this.timestamp})"
    }
}

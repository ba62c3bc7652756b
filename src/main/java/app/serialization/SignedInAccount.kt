package app.serialization

import app.auth.model.UserCredentials
import app.credentials.CredentialsRepository

/** Reads the signed-in account from the stored credentials for the settings screen and the model selector. */
object SignedInAccount {
    /** The signed-in account, or null for an anonymous user. */
    suspend fun read(source: CredentialsRepository): UserCredentials? = source.credentials() as? UserCredentials

    /** Whether the account keeps deleted conversations for a while: only a signed-in one does. */
    suspend fun isSupported(source: CredentialsRepository): Boolean = read(source) != null

    /** Whether a user is signed in, read at once: the model selector's login status. */
    fun isLoggedIn(source: CredentialsRepository): Boolean = source.getUserCredentials() != null
}

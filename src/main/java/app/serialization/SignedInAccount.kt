package app.serialization

import app.auth.model.UserCredentials
import app.credentials.CredentialsRepository

/** Reads the signed-in account from the stored credentials for the settings screen and the model selector. */
object SignedInAccount {
    /** The signed-in account, or null for an anonymous user. */
    suspend fun read(credentials: CredentialsRepository): UserCredentials? = credentials.credentials() as? UserCredentials

    /** Whether the account keeps deleted conversations for a while: only a signed-in one does. */
    suspend fun isSupported(credentials: CredentialsRepository): Boolean = read(credentials) != null

    /** Whether a user is signed in, read at once: the model selector's login status. */
    fun isLoggedIn(credentials: CredentialsRepository): Boolean = credentials.getUserCredentials() != null
}

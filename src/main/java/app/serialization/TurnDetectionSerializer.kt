package app.serialization

import app.auth.model.UserCredentials
import app.credentials.CredentialsRepository

/** Reads the signed-in account from the stored credentials for the settings screen. */
object TurnDetectionSerializer {
    /** The signed-in account, or null for an anonymous user. */
    suspend fun read(source: CredentialsRepository): UserCredentials? = source.credentials() as? UserCredentials

    /** Whether the account keeps deleted conversations for a while: only a signed-in one does. */
    suspend fun isSupported(source: CredentialsRepository): Boolean = read(source) != null
}

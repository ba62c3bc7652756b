package app.credentials

import android.content.Context
import app.auth.model.AuthRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the credentials that backend calls are made with: a signed-in or an anonymous user, or none yet. */
class CredentialsRepository(val context: Context, val scope: CoroutineScope) {
    val credentials = MutableStateFlow<AuthRequest?>(null)

    fun getUserCredentials(): AuthRequest? = credentials.value
}

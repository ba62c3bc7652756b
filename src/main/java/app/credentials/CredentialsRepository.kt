/*
 * Persists one of two login records as base64 protobuf strings in a Preferences DataStore and
 * rebuilds credentials from them on each read. A session wins over an anonymous user, and every
 * save that starts a login clears the store first, so only one kind is kept. The subscriptions
 * entry is only read alongside a session, and saveSession removes it, so it must be saved after
 * the session.
 */
package app.credentials

import android.content.Context
import app.auth.model.AnonUserCredentials
import app.auth.model.AuthRequest
import app.auth.model.SessionStatus
import app.auth.model.UserCredentials
import auth.mgmt.CreateSessionResponse
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import grok_api.CreateAnonUserResponse
import java.io.File
import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import melbedor.GetSubscriptionsResponse
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

/**
 * Keeps the session's credentials, signed in or anonymous, in a DataStore file. What is stored is
 * what the backend answered (the session, its subscriptions, or the anonymous user), so the
 * credentials are built from it again on every read.
 */
class CredentialsRepository(private val store: DataStore<Preferences>) {
    /**
     * DataStore allows only one active instance per file in a process, so build this repository
     * once.
     */
    constructor(context: Context, scope: CoroutineScope) : this(
        PreferenceDataStoreFactory.create(scope = scope) { File(context.filesDir, "datastore/credentials.preferences_pb") },
    )

    /** The stored credentials, or null before the first sign-in or anonymous start. */
    suspend fun credentials(): AuthRequest? {
        // A read that fails with an IOException reads as nothing stored yet, as DataStore advises: one that
        // meets the file's first write fails so (the file appears between its open and its check).
        val stored = store.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }.first()
        stored[SESSION]?.decodeBase64()?.let { bytes ->
            val session = CreateSessionResponse.ADAPTER.decode(bytes)
            // Null when no subscriptions were saved for this session or the value isn't valid
            // base64.
            val subscriptions = stored[SUBSCRIPTIONS]?.decodeBase64()?.let(GetSubscriptionsResponse.ADAPTER::decode)
            // A session still waiting for MFA is returned as credentials, only with the
            // MFA_REQUIRED status.
            return UserCredentials(
                session.user_id, session.session_id, session.token,
                if (session.mfa_required) SessionStatus.MFA_REQUIRED else SessionStatus.ACTIVE,
                null, null, session.email, session.given_name, session.family_name, session.profile_image, subscriptions,
            )
        }
        // Reached only when there is no session; a missing or undecodable entry means nothing is
        // stored.
        val anon = stored[ANON_USER]?.decodeBase64()?.let(CreateAnonUserResponse.ADAPTER::decode) ?: return null
        // A missing time falls back to epoch millisecond 0.
        return AnonUserCredentials(anon.anon_user_id, anon.challenge, anon.signature, Instant.ofEpochMilli(stored[ANON_TIME] ?: 0))
    }

    /** For callers off the main thread that can't suspend, such as the HTTP interceptors. */
    fun current(): AuthRequest? = runBlocking { credentials() }

    /**
     * Null for an anonymous user as well as for no login, and it blocks the calling thread as
     * current() does.
     */
    fun getUserCredentials(): UserCredentials? = current() as? UserCredentials

    /** Signs in: the session replaces any anonymous user; its subscriptions follow with [saveSubscriptions]. */
    suspend fun saveSession(session: CreateSessionResponse) {
        // One edit call is one DataStore transaction, so readers never see the cleared store
        // without the new session.
        store.edit {
            it.clear()
            it[SESSION] = session.encodeByteString().base64()
        }
    }

    suspend fun saveSubscriptions(subscriptions: GetSubscriptionsResponse) {
        // If it is written without a session it is kept, but credentials() ignores it.
        store.edit { it[SUBSCRIPTIONS] = subscriptions.encodeByteString().base64() }
    }

    suspend fun saveAnonymous(user: CreateAnonUserResponse, time: Instant) {
        store.edit {
            it.clear()
            it[ANON_USER] = user.encode().toByteString().base64()
            // Stored as epoch milliseconds, so any precision of the Instant below a millisecond is
            // lost.
            it[ANON_TIME] = time.toEpochMilli()
        }
    }

    suspend fun clear() {
        store.edit { it.clear() }
    }

    private companion object {
        /**
         * These names are the keys on disk; renaming one makes stored values read as absent.
         */
        val SESSION = stringPreferencesKey("session")
        val SUBSCRIPTIONS = stringPreferencesKey("subscriptions")
        val ANON_USER = stringPreferencesKey("anon_user")
        val ANON_TIME = longPreferencesKey("anon_time")
    }
}

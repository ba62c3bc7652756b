/*
 * Provides the file upload store and the preference sync. Both read their dependencies from an
 * ordered list and reach the backend through the shared call helper, passing the auth initialiser
 * and the config's analytics. Uploads settle into a state flow keyed by file id, which
 * awaitUploads watches until every requested id has an entry. Preferences start as null, become a
 * map on the first successful answer, and each later success replaces the whole map. The factory
 * at the end resolves the providers and picks the class according to which constructor was used.
 */
package modules

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.core.GrokConfig
import app.grpc.BaseStaticClient
import app.result.Failure
import app.result.Success
import android.content.Context
import android.net.Uri
import grok_api.UploadFileRequest
import java.io.IOException
import kotlinx.coroutines.flow.update
import okio.ByteString.Companion.toByteString
import grok_api.GetPreferencesRequest
import grok_api.Preferences
import grok_api.UploadFileResponse
import dagger.internal.Factory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import javax.inject.Provider

/** One settled file upload: the backend's answer, or the error it failed with. */
class FileUpload(val metadata: UploadFileResponse?, val error: Throwable?)

/** The user's file uploads: [inputs] are the context, the backend service, the auth initialiser and the config. */
class FileUploadRepository(val inputs: List<Any?>) {
    /** The settled uploads, by file id. */
    val uploads = MutableStateFlow<Map<String, FileUpload>>(emptyMap())

    /** Uploads the content at [uri] as the file [fileId]; it settles in [uploads]. */
    suspend fun upload(fileId: String, uri: Uri) {
        val outcome = try {
            val resolver = (inputs[0] as Context).contentResolver
            // The whole file is read into memory before the request is built.
            val content = resolver.openInputStream(uri)!!.use { it.readBytes() }
            val name = uri.lastPathSegment.orEmpty()
            // The type comes from the resolver first, then from a guess based on the name, then
            // falls back to the generic binary type. Example: with no resolver type, a name ending
            // in .png is sent as image/png.
            val type = resolver.getType(uri) ?: java.net.URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
            val request = UploadFileRequest(name, type, content.toByteString())
            // Only IOExceptions from reading are caught here; the call's own outcome is used as it
            // comes back.
            BackendCalls.executeCall((inputs[1] as BaseStaticClient).client(), inputs[2] as AuthInitialisationUseCase, (inputs[3] as GrokConfig).analytics, "upload_file", request)
        } catch (e: IOException) {
            Failure(e)
        }
        // Every upload settles, whether it succeeded or failed, so anyone waiting on this id is
        // released either way.
        val upload = if (outcome is Success) FileUpload(outcome.value as UploadFileResponse, null) else FileUpload(null, (outcome as Failure).error)
        // A second upload under the same file id replaces the first entry.
        uploads.update { it + (fileId to upload) }
    }

    /** Suspends until each of [fileIds] has settled, and gives their uploads. */
    suspend fun awaitUploads(fileIds: Set<String>): List<FileUpload> =
        uploads.first { settled -> settled.keys.containsAll(fileIds) }.let { settled -> fileIds.map(settled::getValue) }
}

/**
 * Keeps the user's preferences in step with the backend: [inputs] are the preference file, the auth
 * initialiser, the backend service, the config and the scope. The preferences are unknown (not
 * available) until the first call answers.
 */
class PreferenceSync(val inputs: List<Any?>) {
    /**
     * Null means nothing has been fetched yet, and isEnabled reads that as enabled.
     */
    private val values = MutableStateFlow<Map<String, String>?>(null)

    /** Whether the backend's preferences have come in. */
    fun isAvailable() = values.value != null

    /** Whether the user lets their conversations improve the model (on unless turned off). */
    fun isEnabled() = values.value?.get(IMPROVE_MODEL) != "false"

    /**
     * Emits only once a fetch or update has succeeded, and then every later map.
     */
    fun changes(): Flow<Map<String, String>> = values.filterNotNull()

    suspend fun fetch() = call("get_preferences", GetPreferencesRequest())

    /**
     * Sends the whole known map with this one key changed; before the first fetch, the request
     * holds only this key.
     */
    suspend fun setEnabled(enabled: Boolean) =
        call("update_preferences", Preferences(values.value.orEmpty() + (IMPROVE_MODEL to enabled.toString())))

    private suspend fun call(method: String, request: Any) {
        val client = (inputs[2] as BaseStaticClient).client()
        val outcome = BackendCalls.executeCall(client, inputs[1] as AuthInitialisationUseCase, (inputs[3] as GrokConfig).analytics, method, request)
        // A failed call leaves the known values as they were. Only a success replaces them, and it
        // uses the backend's answer rather than the request that was sent.
        if (outcome is Success) values.value = (outcome.value as Preferences).values
    }

    private companion object {
        const val IMPROVE_MODEL = "improve_model"
    }
}

/** Builds the file-upload repository (context first) or the preference sync (scope last). */
class ServiceModuleFactory private constructor(private val inputs: List<Provider<*>>, private val uploads: Boolean) :
    dagger.internal.Provider<Any> {
    constructor(context: Factory<*>, service: Provider<*>, authInitialiser: Provider<*>, config: Provider<*>, unread: Provider<*>) :
        this(listOf(context, service, authInitialiser, config, unread), true)

    constructor(preferences: Provider<*>, authInitialiser: Provider<*>, service: Provider<*>, config: Provider<*>, scope: Factory<*>) :
        this(listOf(preferences, authInitialiser, service, config, scope), false)

    /**
     * Every provider is resolved on each call, so each get() builds a fresh instance.
     */
    override fun get(): Any = inputs.map { it.get() }.let { if (uploads) FileUploadRepository(it) else PreferenceSync(it) }
}

package modules

import grok_api.UploadFileResponse
import inject.ValueHolder
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** One settled file upload: the backend's answer, or the error it failed with. */
class FileUpload(val metadata: UploadFileResponse?, val error: Throwable?)

/** The user's file uploads; the starting of uploads comes with the attachments job. */
class FileUploadRepository(val inputs: List<Any?>) {
    /** The settled uploads, by file id. */
    val uploads = MutableStateFlow<Map<String, FileUpload>>(emptyMap())

    /** Suspends until each of [fileIds] has settled, and gives their uploads. */
    suspend fun awaitUploads(fileIds: Set<String>): List<FileUpload> =
        uploads.first { settled -> settled.keys.containsAll(fileIds) }.let { settled -> fileIds.map(settled::getValue) }
}

/** Keeps the user's preferences in step with the backend; its members come with the settings job. */
class PreferenceSync(val inputs: List<Any?>)

/** Builds the file-upload repository (context first) or the preference sync (scope last). */
class ServiceModuleFactory private constructor(private val inputs: List<Provider<*>>, private val uploads: Boolean) :
    dagger.internal.Provider<Any> {
    constructor(context: ValueHolder, b: Provider<*>, c: Provider<*>, d: Provider<*>, e: Provider<*>) :
        this(listOf(context, b, c, d, e), true)

    constructor(a: Provider<*>, b: Provider<*>, c: Provider<*>, d: Provider<*>, scope: ValueHolder) :
        this(listOf(a, b, c, d, scope), false)

    override fun get(): Any = inputs.map { it.get() }.let { if (uploads) FileUploadRepository(it) else PreferenceSync(it) }
}

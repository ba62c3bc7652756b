package modules

import inject.ValueHolder
import javax.inject.Provider

/** The user's file uploads; its members come with the attachments job. */
class FileUploadRepository(val inputs: List<Any?>)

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

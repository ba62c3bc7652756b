package voicerepo

import javax.inject.Provider

/** The user's voice repository; its members come with the voice job. */
class GrokVoiceRepo(val inputs: List<Any?>)

class GrokVoiceRepoFactory(
    private val files: Provider<*>,
    private val service: Provider<*>,
    private val authInitialiser: Provider<*>,
    private val config: Provider<*>,
    private val analytics: Provider<*>,
    private val cache: Provider<*>,
    private val scope: Provider<*>,
    private val ioContext: Provider<*>,
) : dagger.internal.Provider<GrokVoiceRepo> {
    override fun get() = GrokVoiceRepo(listOf(files, service, authInitialiser, config, analytics, cache, scope, ioContext).map { it.get() })
}

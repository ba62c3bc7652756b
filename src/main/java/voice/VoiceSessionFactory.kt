package voice

import javax.inject.Provider

/** The user's voice session service; its members come with the voice job. */
class VoiceSession(val inputs: List<Any?>)

class VoiceSessionFactory(
    private val context: Provider<*>,
    private val scope: Provider<*>,
    private val config: Provider<*>,
    private val voiceRepo: Provider<*>,
    private val service: Provider<*>,
    private val activeConversation: Provider<*>,
    private val credentials: Provider<*>,
    private val errorHandler: Provider<*>,
    private val voiceClient: Provider<*>,
    private val voiceState: Provider<*>,
) : dagger.internal.Provider<VoiceSession> {
    override fun get() = VoiceSession(
        listOf(context, scope, config, voiceRepo, service, activeConversation, credentials, errorHandler, voiceClient, voiceState).map { it.get() },
    )
}

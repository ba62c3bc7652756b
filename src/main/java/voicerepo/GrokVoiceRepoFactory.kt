/*
 * Turns the voice section of the remote config into a GrokVoiceConfig and starts voice sessions
 * through the backend call helper. VoiceSession calls voiceConfig to list voices and startSession
 * to get a room.
 */
package voicerepo

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.core.GrokConfig
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.result.Failure
import app.result.Success
import app.survey.VoiceConfig
import app.voice.grok.GrokVoiceSessions
import grok_api.StartVoiceSessionRequest
import grok_api.StartVoiceSessionResponse
import javax.inject.Provider
import voiceconfig.AudioFormat
import voiceconfig.GrokVoiceConfig
import voiceconfig.InstructionSet
import voiceconfig.SessionConfig
import voiceconfig.VoicePrompt

/** The user's voice repository: the remote voice config and the voice-session call. */
class GrokVoiceRepo(
    private val service: GrokGrpcService,
    private val authInitialiser: AuthInitialisationUseCase,
    val config: GrokConfig,
) {
    /** The voice config with [voiceId] chosen (the config's default when null); null when the config offers no voice. */
    suspend fun voiceConfig(voiceId: String?): GrokVoiceConfig? {
        // No voice section in the fetched config means no voices at all.
        val remote = config.fetch().voiceConfig() ?: return null
        // The requested id wins. Without one, the remote voice flagged default is passed, or null
        // when none is flagged.
        val voices = GrokVoiceSessions.selectVoices(
            voiceId ?: remote.voices.firstOrNull { it.is_default }?.id,
            remote.voices.map { VoiceConfig(it.id, it.name, it.description, it.disable_personalities) },
        )
        // An empty selection is treated the same as a missing config.
        if (voices.isEmpty()) return null
        // Audio formats keep the remote order, and only index 0 is default: formats a, b, c make a
        // the default and leave b and c not default.
        return GrokVoiceConfig(
            remote.audio_formats.mapIndexed { index, id -> AudioFormat(id, index == 0) },
            voices,
            SessionConfig(
                remote.voice_prompts.map { VoicePrompt(it.id, it.prompt) },
                remote.instruction_sets.map { InstructionSet(it.id, it.text, it.enable_search) },
                remote.default_session_json,
            ),
        )
    }

    /** A real-time room for a session with [voiceId]: its URL and token. */
    suspend fun startSession(voiceId: String): StartVoiceSessionResponse {
        // The service must also be a BaseStaticClient, or this cast throws.
        val client = (service as BaseStaticClient).client()
        // A failed call rethrows its error to the caller; VoiceSession.connect catches it and
        // marks the session failed.
        return when (val outcome = BackendCalls.executeCall(client, authInitialiser, config.analytics, "start_voice_session", StartVoiceSessionRequest(voiceId))) {
            is Success -> outcome.value as StartVoiceSessionResponse
            is Failure -> throw outcome.error
        }
    }
}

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
    /**
     * Builds a new repository on each get from the service, auth initialiser and config providers.
     */
    override fun get() = GrokVoiceRepo(
        service.get() as GrokGrpcService,
        authInitialiser.get() as AuthInitialisationUseCase,
        config.get() as GrokConfig,
    )
}

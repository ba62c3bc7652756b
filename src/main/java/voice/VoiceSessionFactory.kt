/*
 * Drives a voice conversation. It loads the voice list from the repository, then walks the user
 * through the microphone and notification permissions by emitting effects that the UI answers
 * through the PermissionCallbacks methods. Once both are granted, it opens a session and joins its
 * room over the transport. The order is start, mic result, notification result, connect; any
 * refusal emits ShowDeniedToast instead. The factory builds each session with a fresh VoiceRoom
 * transport.
 */
package voice

import app.credentials.CredentialsRepository
import app.survey.PendingEvent
import app.voice.grok.GrokVoiceSessions
import app.voice.grok.PermissionCallbacks
import app.voice.grok.RequestMicPermission
import app.voice.grok.RequestNotificationPermission
import app.voice.grok.ShowDeniedToast
import app.voice.grok.Speaker
import app.voice.grok.Voice
import app.voice.grok.VoiceEffect
import app.webrtc.VoiceRoom
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import voiceconfig.GrokVoiceConfig
import voicerepo.GrokVoiceRepo

/**
 * The user's voice controller: the permission flow (as [PermissionCallbacks]), the voices of the
 * remote config, and the session over [transport] with the session JSON of the chosen voice.
 */
class VoiceSession(
    private val scope: CoroutineScope,
    private val voiceRepo: GrokVoiceRepo,
    private val credentials: CredentialsRepository,
    val transport: VoiceTransport,
) : PermissionCallbacks {
    /**
     * Unlimited capacity, so trySend never fails for lack of room, and effects queue up until the
     * UI collects them.
     */
    private val effects = Channel<VoiceEffect>(Channel.UNLIMITED)
    /**
     * Set by load and read by sendSession; it stays null until a load succeeds.
     */
    private var config: GrokVoiceConfig? = null
    private val voiceList = MutableStateFlow<List<Voice>>(emptyList())

    /** The voices to choose from, the chosen one marked default. */
    val voices: StateFlow<List<Voice>> = voiceList

    /** Whether the session failed to start. */
    val failed = MutableStateFlow(false)

    init {
        // Logs each change of the speaker to User. A StateFlow drops repeated values, so continued
        // speech logs once until the speaker changes and comes back.
        scope.launch {
            transport.speaker.collect { if (it == Speaker.User) log("voice_mode_user_spoke") }
        }
    }

    override fun effects(): Flow<VoiceEffect> = effects.receiveAsFlow()

    /** Loads the voices with [voiceId] chosen; false when the remote config offers no voice. */
    suspend fun load(voiceId: String? = null): Boolean {
        // A null config returns false and leaves the previous config and voices untouched.
        val loaded = voiceRepo.voiceConfig(voiceId) ?: return false
        config = loaded
        voiceList.value = loaded.voices
        return true
    }

    /** Asks for the microphone, then the notification permission; the session starts once both are granted. */
    fun start() {
        // Reset on each start, so a failure from an earlier attempt doesn't carry over.
        failed.value = false
        effects.trySend(RequestMicPermission)
    }

    override fun onMicPermissionResult(granted: Boolean) {
        effects.trySend(if (granted) RequestNotificationPermission else ShowDeniedToast)
    }

    override fun onNotificationPermissionResult(granted: Boolean) {
        if (granted) scope.launch { connect() } else effects.trySend(ShowDeniedToast)
    }

    /** Chooses [voiceId]; a running session gets the new session JSON. */
    fun chooseVoice(voiceId: String) {
        scope.launch {
            load(voiceId)
            // Only a connected session gets the new JSON; otherwise the next connect sends it with
            // the new choice, since load has already updated config.
            if (transport.connection.value == app.voice.grok.ConnectionState.Connected) sendSession()
        }
    }

    fun leave() = transport.disconnect()

    private suspend fun connect() {
        try {
            // The voice marked default is the chosen one. With none marked, first throws and the
            // attempt is reported as failed below.
            val voice = voiceList.value.first { it.isDefault }
            val room = voiceRepo.startSession(voice.id)
            transport.connect(room.room_url, room.token)
            sendSession()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failed.value = true
            log("voice_mode_error")
        }
    }

    private suspend fun sendSession() {
        val userName = credentials.getUserCredentials()?.fullName
        // The user's full name is included when credentials are stored, and null otherwise.
        transport.send(GrokVoiceSessions.getSessionConfiguration(config!!, userName))
    }

    private fun log(name: String) = voiceRepo.config.analytics.log(PendingEvent(null, name, null, false))
}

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
    /**
     * Each get makes a new session with its own VoiceRoom, casting the scope, repository and
     * credentials from their providers.
     */
    override fun get() = VoiceSession(
        scope.get() as CoroutineScope,
        voiceRepo.get() as GrokVoiceRepo,
        credentials.get() as CredentialsRepository,
        VoiceRoom(),
    )
}

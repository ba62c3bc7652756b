/*
 * Tracks whether voice mode can open. refreshLogin stores the app and publishes a logged-in state
 * from the stored credentials, and update later asks the user's voice session to load its config.
 * refreshLogin must run first, because update reads the app that it stores.
 */
package app.voice

import ai.x.grok.GrokApplication
import app.grok.modelselector.LoggedInState
import app.grok.modelselector.SelectedModelState
import app.user.UserId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import voice.VoiceSession

/**
 * Whether voice mode is open to the user: [state] holds the user's [LoggedInState], and
 * [isAvailable] is null until an update has read the remote voice config.
 */
class VoiceAvailability {
    /**
     * Set only by refreshLogin, so calling update before it throws, because a lateinit property
     * that is still unset cannot be read.
     */
    private lateinit var app: GrokApplication
    val context = Dispatchers.Main.immediate
    val state = MutableStateFlow<Any?>(null)
    private val available = MutableStateFlow<Boolean?>(null)

    fun isAvailable(): Boolean? = available.value

    /** Reads whether the user of [app] is signed in. */
    suspend fun refreshLogin(app: GrokApplication) {
        this.app = app
        val signedIn = app.credentialsRepository.getUserCredentials() != null
        state.value = LoggedInState(signedIn, SelectedModelState("", false, false, false))
    }

    /** Voice is available to a signed-in user whose remote config offers voices. */
    suspend fun update() {
        val credentials = app.credentialsRepository.getUserCredentials()
        val voice = credentials?.let { app.appGraph().userComponentProvider.get().getComponent(UserId(it.userId)).voiceSessionService.get() as VoiceSession }
        // The result is false when nobody is signed in, when load returns false, or when load
        // throws, because runCatching turns the exception into the false default.
        available.value = voice != null && runCatching { voice.load() }.getOrDefault(false)
    }
}

/** The update of [availability] asked for by the chat's voice entry [selection]. */
@Suppress("UNUSED_PARAMETER")
fun VoiceAvailabilityUpdate(availability: VoiceAvailability, selection: Int): suspend CoroutineScope.() -> Unit = { availability.update() }

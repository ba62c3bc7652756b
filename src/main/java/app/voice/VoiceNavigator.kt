/*
 * Opens voice mode for the chat screen through two state flows that the UI collects. open either
 * sets a refusal notice or publishes a loaded voice session, and goBack leaves the session and
 * clears it. start clears an old notice, and stop closes voice mode when the chat leaves the
 * screen.
 */
package app.voice

import ai.x.grok.GrokApplication
import ai.x.grok.R
import app.user.UserId
import kotlinx.coroutines.flow.MutableStateFlow
import voice.VoiceSession

/**
 * Opens and closes voice mode from the chat screen. Voice mode opens for a signed-in user whose
 * remote config offers voices; otherwise [notice] says why not.
 */
class VoiceNavigator {
    /** The voice session on screen; null while voice mode is closed. */
    val session = MutableStateFlow<VoiceSession?>(null)

    /** The refusal to show: the sign-in or the unavailable notice. */
    val notice = MutableStateFlow<Int?>(null)

    suspend fun open(app: GrokApplication) {
        val credentials = app.credentialsRepository.getUserCredentials()
        if (credentials == null) {
            notice.value = R.string.voice_sign_in
            return
        }
        val voice = app.appGraph().userComponentProvider.get().getComponent(UserId(credentials.userId)).voiceSessionService.get() as VoiceSession
        // A load that returns false and a load that throws are both shown as the unavailable
        // notice.
        if (!runCatching { voice.load() }.getOrDefault(false)) {
            notice.value = R.string.voice_unavailable
            return
        }
        session.value = voice
    }

    /** The chat is on screen again: a refusal shown before it left is not shown again. */
    fun start() {
        notice.value = null
    }

    /** The chat leaves the screen: voice mode closes with it. */
    fun stop() = goBack()

    fun goBack() {
        // The session leaves before the flow is cleared; with no session open, both steps do
        // nothing.
        session.value?.leave()
        session.value = null
    }
}

package app.chat

import app.voice.VoiceAvailabilityUpdate
import kotlinx.coroutines.withContext

/**
 * Updates the voice availability, then sends the matching action. The pending
 * conversation is only selected when voice is available.
 */
internal suspend fun ChatViewModel.conversationCleanupCoroutine(selection: Int, pendingConversation: PendingChatTarget?) {
    withContext(voiceAvailability.context, VoiceAvailabilityUpdate(voiceAvailability, selection))
    // A null availability counts as unavailable here, unlike the voice-mode path, which treats
    // null separately.
    if (voiceAvailability.isAvailable() != true) {
        dispatcher().send(ConfigKeyAction)
    } else {
        dispatcher().send(ConfigResetAction)
        pendingConversation?.let { dispatchTarget(it) }
    }
}

/*
 * Provides the shared active-conversation holder through a Dagger provider.
 */
package conversation

import kotlinx.coroutines.flow.MutableStateFlow

/** The id of the conversation on screen, shared by the app graph; null when none is open. */
class ActiveConversationState {
    val conversationId = MutableStateFlow<String?>(null)
}

/** Builds the app's one [ActiveConversationState]. */
class ActiveConversationStateFactory private constructor() : dagger.internal.Provider<ActiveConversationState> {
    /**
     * Each get builds a fresh holder, so having one shared copy depends on how the graph caches
     * it.
     */
    override fun get() = ActiveConversationState()

    companion object {
        val instance = ActiveConversationStateFactory()
    }
}

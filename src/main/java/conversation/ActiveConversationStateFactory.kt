package conversation

import kotlinx.coroutines.flow.MutableStateFlow

/** The id of the conversation on screen, shared by the app graph; null when none is open. */
class ActiveConversationState {
    val conversationId = MutableStateFlow<String?>(null)

    /** The same id, under the name the history reads. */
    val activeConversationId get() = conversationId
}

/** Builds the app's one [ActiveConversationState]. */
class ActiveConversationStateFactory private constructor() : dagger.internal.Provider<ActiveConversationState> {
    override fun get() = ActiveConversationState()

    companion object {
        val instance = ActiveConversationStateFactory()
    }
}

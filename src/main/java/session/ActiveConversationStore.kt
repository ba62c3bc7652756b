package session

/** The id of the conversation on screen, the app graph's one store. */
typealias ActiveConversationStore = conversation.ActiveConversationState

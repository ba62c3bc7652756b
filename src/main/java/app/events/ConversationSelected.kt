package app.events

/** Posted when a message goes to an existing conversation. */
data class ConversationSelected(val conversationId: String)

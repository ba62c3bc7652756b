/*
 * Resets, optionally selects the given conversation, then moves the chat screen to the top of the
 * navigation stack.
 */
package app.chat

internal suspend fun ChatViewModel.selectChatCoroutine(hardReset: Boolean, conversationId: String, animateReset: Boolean) {
    performReset(hardReset = hardReset)
    val currentTarget = chat().store.state.value
    // The same conversation keeps its chat state.
    if (currentTarget.conversationId != conversationId) {
        chat().reset()
    }
    if (animateReset) {
        chat().selectChat(chatId = conversationId)
    }
    journal.navigate(
        RemoveSameTypeFilter(ChatScreen.INSTANCE, 0),
        NoOpNavigateCallback(2)
    )
}

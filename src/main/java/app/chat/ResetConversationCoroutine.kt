/*
 * Resets state and the chat, then replaces the whole navigation stack with only the home screen.
 */
package app.chat

internal suspend fun ChatViewModel.resetConversationCoroutine(hardReset: Boolean) {
    performReset(hardReset = hardReset)
    chat().reset()
    val configurations = arrayOf<Route>(HomeScreen.INSTANCE)
    journal.navigate(
        { configurations.toList() },
        NoOpNavigateCallback(1)
    )
}

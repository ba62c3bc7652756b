package app.chat

/**
 * The chat screen's flags: the attachment menu, the prompt suggestions on the Home route, whether a
 * deep search is running, and the think and deep-search modes that the toggles show.
 */
data class ChatUiState(
    val attachmentMenuEnabled: Boolean = false,
    val showsPromptSuggestions: Boolean = false,
    val isLoading: Boolean = false,
    val isResearchActive: Boolean = false,
    val isThinking: Boolean = false,
    val isSearching: Boolean = false,
)

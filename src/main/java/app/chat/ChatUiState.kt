package app.chat

/** The chat screen's flags: the attachment menu, and the prompt suggestions on the Home route. */
data class ChatUiState(val attachmentMenuEnabled: Boolean = false, val showsPromptSuggestions: Boolean = false, val isLoading: Boolean = false)

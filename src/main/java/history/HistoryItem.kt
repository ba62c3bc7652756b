package history

/**
 * One row of a history list: a conversation (its id, title and pin), or an image of the media list
 * (its title the prompt it was made from, [url] set, [conversationId] the conversation it belongs to).
 */
data class HistoryItem(
    val id: String,
    val title: String,
    val pinned: Boolean = false,
    val url: String = "",
    val conversationId: String = id,
)

/** One page of a history list and the cursor of the next, null after the last. */
data class HistoryPage(val items: List<HistoryItem>, val cursor: String?)

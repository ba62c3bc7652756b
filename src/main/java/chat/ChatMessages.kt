package chat

import grok_api.WebSearchResult
import grok_api.XPost

/** What a message of a conversation is: the user's request or the assistant's text answer. */
enum class MessageType { REQUEST, TEXT_RESPONSE }

/** One message as the chat screen shows it; an answer keeps the web pages and posts it draws on. */
data class ChatMessage(
    val responseId: String?,
    val message: String,
    val type: MessageType,
    val parentResponseId: String? = null,
    val thinkingTrace: String? = null,
    val webSearchResults: List<WebSearchResult> = emptyList(),
    val xPosts: List<XPost> = emptyList(),
    val deepSearch: app.research.DeepSearchItem? = null,
)

/**
 * One exchange: the user's [request] and the assistant's [message], which grows while the answer
 * streams. A failed answer keeps its [error] text, and [startsNewConversation] when the
 * conversation can't go on.
 */
data class ConversationTurn(
    val request: ChatMessage,
    val message: ChatMessage? = null,
    val error: String? = null,
    val startsNewConversation: Boolean = false,
)

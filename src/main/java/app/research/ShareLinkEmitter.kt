/*
 * Asks the repository to share a conversation at a given response and reports the outcome as an
 * event on the controller's channel: ShareLinkCreated with the configured share base URL plus the
 * returned link id, or ShareLinkFailed.
 */
package app.research

import app.result.Failure
import app.result.Success
import grok_api.ShareConversationResponse

class ShareLinkEmitter(
    private val owner: ConversationController,
    private val conversationId: String,
    private val responseId: String,
) {
    suspend fun run() {
        val result = owner.repository.shareConversation(conversationId, responseId)
        val channel = owner.events
        when (result) {
            is Success -> {
                // On success the value is cast to ShareConversationResponse; the link becomes base
                // URL, a slash, then share_link_id.
                val shareLinkId = result.value as ShareConversationResponse
                channel.trySend(
                    "${owner.repository.config.fetch().shareBaseUrl()}/${shareLinkId.share_link_id}"
                        .let(::ShareLinkCreated)
                )
            }
            is Failure -> {
                channel.trySend(ShareLinkFailed)
            }
        }
    }
}

/*
 * Meant for a successful share call's response; the cast throws if the response is another type.
 */
package app.grok.conversation

import app.result.Outcome
import app.result.Success
import grok_api.ShareConversationResponse

/** Stores the new share link in the share-link cache and passes the response on. */
class ShareConversationResultHandler(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val responseId: String,
    continuation: Any?,
) : suspend (Any?) -> Outcome {
    override suspend fun invoke(response: Any?): Outcome {
        // The link id is cached under both ids before Success is returned, so readers after the
        // call find it.
        repository.shareService.saveShareLink(conversationId, responseId, (response as ShareConversationResponse).share_link_id)
        return Success(response)
    }
}

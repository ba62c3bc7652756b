package app.grok.conversation

import grok_api.ShareConversationRequest
import okio.ByteString

/** The share call's request, in the form the repository builds it. */
fun ShareRequest(conversationId: String, responseId: String, unknownFields: ByteString?) =
    ShareConversationRequest(conversationId, responseId, unknownFields ?: ByteString.EMPTY)

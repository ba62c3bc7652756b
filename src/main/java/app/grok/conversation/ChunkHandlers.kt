/*
 * Each handler only casts a streamed chunk to its call's response type and returns it; a chunk of
 * another type throws ClassCastException instead of returning null.
 */
package app.grok.conversation

import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk

/** Each streamed chunk of an answer to an existing conversation, as the chat code reads it. */
class AddResponseHandler : (Any) -> Any? {
    override fun invoke(chunk: Any): Any? = chunk as AddResponseResponse
}

/** Each streamed chunk of an answer that starts a conversation, as the chat code reads it. */
class CreateConversationAndRespondHandler : (Any) -> Any? {
    override fun invoke(chunk: Any): Any? = chunk as CreateConversationAndRespondResponseChunk
}

/*
 * Emits one Success item, wrapping the held response as a
 * CreateConversationAndRespondResponseChunk; given to onStart so it leads the new-conversation
 * stream.
 */
package app.research

import app.result.Success
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import kotlinx.coroutines.flow.FlowCollector

class ConversationChunkEmitter(
    private val response: AddResponseResponse,
) : suspend (FlowCollector<Success>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Success>) {
        collector.emit(Success(CreateConversationAndRespondResponseChunk(response)))
    }
}

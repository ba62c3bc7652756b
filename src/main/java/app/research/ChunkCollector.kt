/*
 * Applies a chat answer's stream to the ConversationController's state flow. Every change is an
 * atomic update on owner.state, made to the last turn through ConversationController.mapItems.
 * emit sorts by outcome and chunk type. apply then decides whether a response chunk is the user's
 * echo, the final answer or a token. The companion's helpers also serve StreamErrorHandler and the
 * final-answer mapping.
 */
package app.research

import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.survey.PendingEvent
import chat.ChatMessage
import chat.ConversationTurn
import chat.MessageType
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.Response
import items.ItemUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import status.ResponseStatus

/**
 * Turns each chunk of an answer's stream into the conversation's turns: the user's message opens
 * a turn, each text chunk grows the answer, the last chunk's full response replaces it, and a
 * failure shows its error on the turn; a finished or failed answer is logged on the analytics. A new conversation takes the id its stream gives. Any
 * other chunk changes nothing. [kind] is the caller's variant (1: a send's stream, 0: a single
 * chunk).
 */
class ChunkCollector(
    scope: CoroutineScope,
    private val owner: ConversationController,
    kind: Int,
) : FlowCollector<Outcome> {
    override suspend fun emit(value: Outcome) {
        when (value) {
            is Failure -> fail(owner, value.error)
            is Success -> when (val chunk = value.value) {
                is CreateConversationAndRespondResponseChunk -> {
                    // A blank id or title keeps the earlier value; for example, state id "c1" with
                    // an empty chunk conversation_id stays "c1".
                    owner.state.update { state ->
                        state.copy(
                            conversationId = chunk.conversation_id.ifBlank { state.conversationId },
                            title = chunk.title.ifBlank { state.title },
                        )
                    }
                    // A response embedded in the chunk is applied only after the id and title are
                    // updated.
                    chunk.add_response_response?.let { apply(it) }
                }
                is AddResponseResponse -> apply(chunk)
                else -> Unit
            }
        }
    }

    private fun apply(chunk: AddResponseResponse) {
        val response = chunk.model_response
        owner.state.update { state ->
            when {
                // The order of these checks matters. A chunk with a model_response is never taken
                // as a token, even if its token is non-empty. The user's own echo opens or
                // refreshes the turn and marks sending.
                response != null && response.sender == ConversationController.USER -> state.copy(
                    items = withRequest(state.items, response),
                    isSending = true,
                    status = ResponseStatus.SENDING,
                )
                // The full answer replaces the last turn's message and clears its error.
                // lastResponseId becomes the parent of the next message sendMessage builds.
                response != null -> state.copy(
                    items = ConversationController.mapItems(state.items) { applyResponse(it, response) },
                    lastResponseId = response.response_id,
                    isSending = false,
                    status = ResponseStatus.IDLE,
                    isStreaming = false,
                )
                // Tokens append to the answer text; for example, "Hel" plus token "lo" shows
                // "Hello".
                chunk.token.isNotEmpty() -> state.copy(
                    items = ConversationController.mapItems(state.items) { grow(it, chunk.token) },
                    status = ResponseStatus.STREAMING,
                    isStreaming = true,
                )
                else -> state
            }
        }
        // Logging stays outside update, because update's lambda may run more than once when writes
        // collide.
        if (response != null && response.sender != ConversationController.USER) log(owner, "chat_message_complete")
    }

    companion object {
        /** Ends the answer in flight with [error] shown on its turn. */
        fun fail(owner: ConversationController, error: Throwable) {
            // The mapper is fetched from the Provider on each failure. It decides whether to start
            // a new conversation and what message to show.
            val mapper = owner.errorMapper.get()
            val update = ItemUpdate(owner, error, mapper.shouldStartNewConversation(error), mapper.message(error), 4)
            // The error goes on the last turn. With no turns, mapItems leaves the list as it is,
            // but the sending flags still reset.
            owner.state.update { state ->
                state.copy(
                    items = ConversationController.mapItems(state.items, update),
                    isSending = false,
                    status = ResponseStatus.IDLE,
                    isStreaming = false,
                )
            }
            log(owner, "chat_message_error")
        }

        /** Logs [event] on the analytics, whose listeners include the satisfaction score. */
        private fun log(owner: ConversationController, event: String) =
            owner.repository.analytics.log(PendingEvent(null, event, null, false))

        /** The turns with the user's message [request]: its own turn again, or a new one. */
        fun withRequest(items: List<ConversationTurn>, request: Response): List<ConversationTurn> {
            val message = ChatMessage(request.response_id, request.message, MessageType.REQUEST, request.parent_response_id)
            // An echo whose id matches the last turn's request replaces that request instead of
            // adding a turn. For example, last request "r1" with echo "r1" is replaced, while echo
            // "r2" appends a new turn.
            return if (items.lastOrNull()?.request?.responseId == request.response_id) {
                ConversationController.mapItems(items) { it.copy(request = message) }
            } else {
                items + ConversationTurn(message)
            }
        }

        /** The turn with [token] added to its answer's text. */
        fun grow(turn: ConversationTurn, token: String): ConversationTurn {
            // The first token on a turn with no answer yet starts from an empty text message.
            val message = turn.message ?: ChatMessage(null, "", MessageType.TEXT_RESPONSE)
            return turn.copy(message = message.copy(message = message.message + token))
        }

        /** The turn with its answer replaced by the full [response]. */
        fun applyResponse(turn: ConversationTurn, response: Response): ConversationTurn = turn.copy(
            message = ChatMessage(
                response.response_id,
                response.message,
                MessageType.TEXT_RESPONSE,
                response.parent_response_id.orEmpty(),
                response.thinking_trace.ifEmpty { null },
                response.web_search_results,
                response.x_posts,
                deepSearchOf(response),
            ),
            error = null,
        )
    }
}

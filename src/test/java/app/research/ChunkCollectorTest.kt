/*
 * Feeds hand-built Outcome values to ConversationController.handleChunk and checks the chat state
 * it builds. A request echo opens the turn, tokens grow the answer, and a value of an unknown type
 * changes nothing. The full response then replaces the text and ends streaming, while a failure
 * marks the turn with its error.
 */
package app.research

import ai.x.grok.StandIn
import app.result.Failure
import app.result.Success
import chat.ChatMessage
import chat.ConversationTurn
import chat.MessageType
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.Response
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import status.ResponseStatus

@RunWith(RobolectricTestRunner::class)
class ChunkCollectorTest {
    /**
     * Each test instance builds its controller lazily from a user graph named "chunks".
     */
    private val controller by lazy { StandIn.userGraph("chunks").chatController.get() as ConversationController }

    private val request = ChatMessage("r1", "hi there", MessageType.REQUEST)

    private fun chunk(value: Any) = runBlocking { controller.handleChunk(Success(value)) }

    @Test
    fun theAnswerGrowsChunkByChunkAndTheFullResponseReplacesIt() {
        // A human model_response echoing "r1" opens the turn with the request. The tokens "Hel"
        // and "lo" then grow the answer to "Hello", and a String, which is not a chunk type,
        // changes nothing.
        chunk(CreateConversationAndRespondResponseChunk(AddResponseResponse(model_response = Response("r1", null, "hi there", sender = "human")), "c1", "hi"))
        chunk(CreateConversationAndRespondResponseChunk(AddResponseResponse(token = "Hel"), "c1", "hi"))
        chunk(AddResponseResponse(token = "lo"))
        chunk("not a chunk")
        assertEquals(listOf(ConversationTurn(request, ChatMessage(null, "Hello", MessageType.TEXT_RESPONSE))), controller.state.value.items)
        assertEquals(ResponseStatus.STREAMING, controller.state.value.status)

        // The full assistant response replaces the streamed text with its own id and parent,
        // records c1 and a1, and returns the status to IDLE.
        chunk(AddResponseResponse(model_response = Response("a1", "r1", "Hello!", sender = "assistant")))
        val state = controller.state.value
        assertEquals(listOf(ConversationTurn(request, ChatMessage("a1", "Hello!", MessageType.TEXT_RESPONSE, "r1"))), state.items)
        assertEquals("c1" to "a1", state.conversationId to state.lastResponseId)
        assertEquals(ResponseStatus.IDLE, state.status)
    }

    @Test
    fun aFailureShowsItsErrorOnTheTurn() {
        chunk(AddResponseResponse(model_response = Response("r1", null, "hi there", sender = "human")))
        // NOT_FOUND maps to a start-a-new-chat error on the turn, with startsNewConversation set
        // and sending stopped.
        runBlocking { controller.handleChunk(Failure(GrpcException(GrpcStatus.NOT_FOUND, "gone"))) }
        val turn = controller.state.value.items.single()
        assertEquals("This conversation is no longer available. Start a new chat." to true, turn.error to turn.startsNewConversation)
        assertEquals(false, controller.state.value.isSending)
    }
}

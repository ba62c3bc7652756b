/*
 * Calls ConversationRepository directly, taken from StandIn.userGraph("chat"), and collects its
 * streamed Outcome values into lists of successful chunks. One test checks that a new conversation
 * and a follow-up both stream tokens whose concatenation equals the final model response, and that
 * the follow-up's parent is the first answer. The other checks that sharing the same response
 * twice returns the same link while only one share_conversation analytics event is logged.
 */
package app.grok.conversation

import ai.x.grok.StandIn
import app.result.Outcome
import app.result.Success
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.ShareConversationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationRepositoryTest {
    private val repository by lazy { StandIn.userGraph("chat").grokConversationRepo.get() as ConversationRepository }

    @Suppress("UNCHECKED_CAST")
    private fun chunks(stream: Any?) = runBlocking { (stream as Flow<Outcome>).toList() }.map { (it as Success).value }

    private fun conversation() = runBlocking {
        chunks(repository.createConversationAndRespond("one two three", arrayListOf(), false, false, null))
            .map { it as CreateConversationAndRespondResponseChunk }
    }

    @Test
    fun aNewConversationAndAFollowUpStreamTheirAnswers() = runBlocking {
        val first = conversation()
        val answer = first.last().add_response_response!!.model_response!!
        assertEquals("You wrote 3 words: \"one two three\". Reversed: \"three two one\".", answer.message)
        // Every chunk but the last carries one token, and joined together they must equal the
        // final message.
        assertEquals(answer.message, first.dropLast(1).joinToString("") { it.add_response_response!!.token })

        val conversationId = first.last().conversation_id
        // The follow-up passes the first answer's response_id as its parent, and the reply must
        // echo it as parent_response_id.
        val second = chunks(repository.addResponse(conversationId, "four five", null, arrayListOf(), false, false, answer.response_id, emptyMap()))
            .map { it as AddResponseResponse }
        val reply = second.last().model_response!!
        assertEquals("You wrote 2 words: \"four five\". Reversed: \"five four\".", reply.message)
        assertEquals(answer.response_id, reply.parent_response_id)
        assertEquals(reply.message, second.dropLast(1).joinToString("") { it.token })
    }

    @Test
    fun aShareLinkIsCachedAfterTheFirstCall() = runBlocking {
        val last = conversation().last()
        val responseId = last.add_response_response!!.model_response!!.response_id
        // Counts the share_conversation analytics events, used here as the number of share calls
        // made.
        val calls = { repository.analytics.events().count { it.event == "share_conversation" } }

        val link = ((repository.shareConversation(last.conversation_id, responseId) as Success).value as ShareConversationResponse).share_link_id
        assertTrue(link.isNotEmpty())
        assertEquals(1, calls())

        val again = (repository.shareConversation(last.conversation_id, responseId) as Success).value as ShareConversationResponse
        assertEquals(link, again.share_link_id)
        // The second share returns the cached link without logging another event, so the count
        // stays at 1.
        assertEquals(1, calls())
    }
}

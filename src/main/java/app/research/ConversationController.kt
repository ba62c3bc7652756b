/*
 * Keeps the conversation shown on screen in one state flow and drives sending. sendMessage stores
 * the text under a fresh request id, builds the user's echo chunk and launches
 * RespondToConversationFlow in the controller's scope. The answer's chunks return through
 * handleChunk to ChunkCollector. reset and selectChat switch conversations, parking the one left
 * in a map so its turns come back when it is selected again. The think and deep-search modes carry
 * across these switches.
 */
package app.research

import app.grok.conversation.ConversationRepository
import app.result.Outcome
import app.survey.SurveyController
import chat.ConversationTurn
import grok_api.AddResponseResponse
import grok_api.Response
import java.util.UUID
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import modules.FileUploadRepository
import modules.InputController
import status.ResponseStatus

/** The conversation on screen, as the chat controller keeps it. */
data class ConversationState(
    val conversationId: String? = null,
    val title: String? = null,
    val items: List<ConversationTurn> = emptyList(),
    val lastResponseId: String? = null,
    val isDeepSearch: Boolean = false,
    val isReasoning: Boolean = false,
    val isSending: Boolean = false,
    val status: ResponseStatus = ResponseStatus.IDLE,
    val isStreaming: Boolean = false,
)

/** Holds the controller's [state]. */
class ConversationStore(val state: MutableStateFlow<ConversationState>)

/**
 * The user's chat controller: sends a message to a new or an open conversation and turns the
 * answer's stream into the conversation's turns.
 */
class ConversationController(
    val repository: ConversationRepository,
    val fileUploads: FileUploadRepository,
    val inputs: InputController,
    val errorMapper: Provider<SurveyController>,
    mainContext: CoroutineContext,
) {
    val store = ConversationStore(MutableStateFlow(ConversationState()))
    /**
     * The getter returns the store's flow, so this class, ChunkCollector and ResearchController
     * all update the same flow.
     */
    val state get() = store.state

    /**
     * With a SupervisorJob, a failed send does not cancel the scope, so later sends still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainContext)

    /** The text of each sent message, by its request id, until the request is built. */
    private val messages = HashMap<String, String>()
    /**
     * reset cancels the job held here, which is the most recent send.
     */
    private var sending: Job? = null

    /** The conversations left in this session, by id, as they were left. */
    private val left = HashMap<String, ConversationState>()

    /** One-off events for the screen: a share link created, or its failure. */
    val events = Channel<Any>(Channel.UNLIMITED)

    /** Sends [text] as the user's next message, with the uploads [fileIds], and streams the answer. */
    fun sendMessage(text: String, fileIds: Set<String> = emptySet()) {
        val requestId = UUID.randomUUID().toString()
        // The text waits here until buildMessage removes it, so each request id's text is read
        // once; a second read gives an empty string.
        messages[requestId] = text
        // lastResponseId at send time becomes the new message's parent, and it is null in a new
        // conversation.
        val current = state.value
        // The user's message in the shape the stream gives it: it opens the turn the answer fills.
        val request = AddResponseResponse(
            model_response = Response(
                response_id = requestId,
                parent_response_id = current.lastResponseId,
                message = text,
                sender = USER,
            ),
        )
        val flow = RespondToConversationFlow(this, request, fileIds, requestId, repository.getModelName(), null, emptyMap())
        sending = scope.launch { flow.run(this) }
    }

    /** The request text of the message sent as [requestId]. */
    fun buildMessage(requestId: String, fileIds: Set<String>): String = messages.remove(requestId).orEmpty()

    /** Applies one chunk of the answer's stream (or its failure) to the conversation. */
    suspend fun handleChunk(chunk: Outcome) = ChunkCollector(scope, this, 0).emit(chunk)

    /** Opens the conversation [chatId]: its next message goes to it. */
    fun selectChat(chatId: String) {
        // reset runs first, so the send in flight stops and the current conversation is parked
        // before the switch.
        reset()
        // A parked "c1" returns with its turns and the current modes. An unknown id gives a fresh
        // state with that id and no turns.
        state.value = left[chatId]?.copy(isDeepSearch = state.value.isDeepSearch, isReasoning = state.value.isReasoning)
            ?: state.value.copy(conversationId = chatId)
    }

    /** Stops any answer in flight and starts over with a new conversation; the one left keeps its turns for [selectChat]. */
    fun reset() {
        sending?.cancel()
        // The parked copy is marked idle because its stream was cancelled. A state without an id
        // is not parked, and its turns are dropped.
        state.value.let { if (it.conversationId != null) left[it.conversationId] = it.copy(isSending = false, status = ResponseStatus.IDLE, isStreaming = false) }
        // The think and deep-search modes stay for the new conversation.
        state.value = ConversationState(isDeepSearch = state.value.isDeepSearch, isReasoning = state.value.isReasoning)
    }

    /**
     * mapItems turns [t1, t2] into [t1, update(t2)]; an empty list stays empty and update never
     * runs.
     */
    companion object {
        /** The sender of the user's own messages. */
        const val USER = "human"

        /** The turns with [update] applied to the last one, the turn being answered. */
        fun mapItems(items: List<ConversationTurn>, update: (ConversationTurn) -> ConversationTurn): List<ConversationTurn> =
            if (items.isEmpty()) items else items.dropLast(1) + update(items.last())
    }
}

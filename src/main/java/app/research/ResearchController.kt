/*
 * Holds the chat's think and deep-search choices as a pair flow. ResearchSyncLambda collects that
 * flow and writes each choice into the conversation state. status reports whether a deep search is
 * streaming.
 */
package app.research

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** The chat's think and deep-search modes, which the research sync puts in the conversation's next requests. */
class ResearchController(val conversation: ConversationController) {
    /**
     * Main.immediate runs work started here at once when already on the main thread.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The modes chosen: think, then deep search. */
    val modes = MutableStateFlow(conversation.state.value.isReasoning to conversation.state.value.isDeepSearch)

    fun updateModes(thinking: Boolean, searching: Boolean) {
        modes.value = thinking to searching
    }

    /** The deep search's status, as the conversation's answer streams. */
    val status = conversation.state.map { ResearchStatus(it.isDeepSearch && it.isStreaming) }.distinctUntilChanged { a, b -> a.active == b.active }
}

/** Keeps the conversation's modes those of the controller, while the chat is started. */
class ResearchSyncLambda(private val controller: ResearchController, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * This collect never ends on its own; it runs until its scope is cancelled. StateFlow
     * conflates values, so a burst of changes may apply only the latest pair.
     */
    override suspend fun invoke(scope: CoroutineScope) = controller.modes.collect { (thinking, searching) ->
        controller.conversation.state.update { it.copy(isReasoning = thinking, isDeepSearch = searching) }
    }
}

/** Whether a deep search is running: its answer is streaming. */
class ResearchStatus(@JvmField val active: Boolean)

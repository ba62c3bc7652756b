/*
 * Hands a stream's failure to ChunkCollector.fail. That marks the last turn with the mapped error,
 * resets the sending flags and logs the error event.
 */
package app.research

import app.result.Outcome
import kotlinx.coroutines.flow.FlowCollector

/**
 * A stream that fails while the answer comes in: its error shows on the answer's turn. The
 * continuation and the caller's [kind] come as the caller passes them.
 */
class StreamErrorHandler(
    private val owner: ConversationController,
    continuation: Any?,
    kind: Int,
) : suspend (FlowCollector<Outcome>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Outcome>, error: Throwable) = ChunkCollector.fail(owner, error)
}

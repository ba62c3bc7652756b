/*
 * Pairs a coroutine scope with task objects that are suspend functions taking a scope, so a task
 * can be passed wherever a launch block is expected.
 */
package conversations

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs tasks on conversations in its scope. */
class ConversationsModel(val scope: CoroutineScope)

/** A task launched on one conversation; no caller in the code gives it steps yet, so it ends at once. */
class ConversationTask(
    val model: ConversationsModel,
    val conversationId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

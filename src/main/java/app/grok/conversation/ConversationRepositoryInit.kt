/*
 * Invoking it returns at once, launching nothing in the scope and leaving the repository
 * untouched.
 */
package app.grok.conversation

import kotlinx.coroutines.CoroutineScope

/**
 * The repository's start-up work, launched at its construction. It follows no history events,
 * so it has nothing to do.
 */
class ConversationRepositoryInit(
    private val repository: ConversationRepository,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

package app.grok.conversation

import kotlinx.coroutines.CoroutineScope

/**
 * The repository's start-up work, launched at its construction. The history events it would
 * follow come with the history job (HistoryEvents has none yet), so it has nothing to do yet.
 */
class ConversationRepositoryInit(
    private val repository: ConversationRepository,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

package app.history.recentlydeleted

import grok_api.DeleteConversationRequest

/**
 * Calls delete_conversation through callWithRetry, sending the id in its serialized form.
 */
internal suspend fun RecentlyDeletedViewModel.deleteConversationCoroutine(
    conversationId: ConversationId
) = CoroutineUtils.callWithRetry(
    client = repository.clientProvider.client(),
    sessionToken = repository.sessionToken,
    registry = repository.registry,
    methodName = "delete_conversation"
) {
    DeleteConversationRequest(conversationId.serialized)
}

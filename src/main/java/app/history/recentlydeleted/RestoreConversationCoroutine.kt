package app.history.recentlydeleted

import grok_api.RestoreSoftDeletedConversationRequest

/**
 * Calls restore_soft_deleted_conversation through callWithRetry, sending the id in serialized
 * form.
 */
internal suspend fun RecentlyDeletedViewModel.restoreConversationCoroutine(
    conversationId: ConversationId
) = CoroutineUtils.callWithRetry(
    client = repository.clientProvider.client(),
    sessionToken = repository.sessionToken,
    registry = repository.registry,
    methodName = "restore_soft_deleted_conversation"
) {
    RestoreSoftDeletedConversationRequest(conversationId.serialized)
}

/*
 * Sends a restore request for one soft-deleted conversation through the repository's client, using
 * the shared retry helper with the repository's auth and analytics.
 */
package app.history.recentlydeleted

import grok_api.RestoreSoftDeletedConversationRequest

internal suspend fun RecentlyDeletedViewModel.restoreConversationCoroutine(
    conversationId: ConversationId
) = CallRetry.callWithRetry(
    client = repository.clientProvider.client(),
    authInitialiser = repository.authInitialiser,
    analytics = repository.analytics,
    methodName = "restore_soft_deleted_conversation"
) {
    RestoreSoftDeletedConversationRequest(conversationId.serialized)
}

/*
 * Sends a delete request for one conversation through the repository's client, using the shared
 * retry helper with the repository's auth initialiser and analytics.
 */
package app.history.recentlydeleted

import grok_api.DeleteConversationRequest

internal suspend fun RecentlyDeletedViewModel.deleteConversationCoroutine(
    conversationId: ConversationId
) = CallRetry.callWithRetry(
    client = repository.clientProvider.client(),
    authInitialiser = repository.authInitialiser,
    analytics = repository.analytics,
    methodName = "delete_conversation"
) {
    DeleteConversationRequest(conversationId.serialized)
}

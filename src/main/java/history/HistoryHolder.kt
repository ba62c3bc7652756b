/*
 * Routes every history backend call through one private helper. The helper resolves the client,
 * auth initialiser and analytics from the holder's builder and turns a Failure into a thrown
 * exception. The list calls map responses into HistoryItem pages, where an empty next cursor
 * becomes null to mark the last page. The change calls return the raw response.
 */
package history

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.grpc.BaseStaticClient
import app.result.Failure
import app.result.Success
import app.survey.Analytics
import builders.HistoryBuilder
import grok_api.DeleteConversationRequest
import grok_api.ListConversationMediaRequest
import grok_api.ListConversationMediaResponse
import grok_api.ListConversationsRequest
import grok_api.ListConversationsResponse
import grok_api.PinConversationRequest
import grok_api.RenameConversationRequest

/** Hands the [builder] to the history screens. */
class HistoryHolder(val builder: HistoryBuilder)

/** The history's backend calls over the holder's builder: the pages of the lists and the changes to a conversation. */
class HistoryList(val holder: HistoryHolder) {
    /** A page of conversations from [cursor] (null: the first), only the pinned or unpinned ones unless [pinned] is null. */
    suspend fun conversations(cursor: String?, pinned: Boolean?): HistoryPage {
        // A null cursor is sent as an empty string. Each request asks for at most PAGE_SIZE items,
        // which is 20.
        val response = call("list_conversations", ListConversationsRequest(cursor.orEmpty(), pinned, PAGE_SIZE)) as ListConversationsResponse
        return HistoryPage(response.conversations.map { HistoryItem(it.conversation_id, it.title, it.pinned) }, response.next_cursor.ifEmpty { null })
    }

    suspend fun media(cursor: String?): HistoryPage {
        val response = call("list_conversation_media", ListConversationMediaRequest(cursor.orEmpty())) as ListConversationMediaResponse
        // Media rows use the prompt as their title and keep the owning conversation's id, so
        // rename, pin and delete on a media row act on that conversation.
        val items = response.items.map { HistoryItem(it.id, it.prompt, url = it.url, conversationId = it.conversation_id) }
        return HistoryPage(items, response.next_cursor.ifEmpty { null })
    }

    /**
     * Acts on conversationId, which for a conversation row defaults to the row's id.
     */
    suspend fun rename(item: HistoryItem, title: String) = call("rename_conversation", RenameConversationRequest(item.conversationId, title))

    /**
     * Pinning and unpinning share one request type; only the method name differs.
     */
    suspend fun setPinned(item: HistoryItem, pinned: Boolean) =
        call(if (pinned) "pin_conversation" else "unpin_conversation", PinConversationRequest(item.conversationId))

    /** Moves the conversation to the recently deleted ones, where it can be restored. */
    suspend fun delete(item: HistoryItem) = call("soft_delete_conversation", DeleteConversationRequest(item.conversationId))

    private suspend fun call(method: String, request: Any): Any? {
        val builder = holder.builder
        // The builder's providers are read on every call rather than once. The service must be a
        // BaseStaticClient, and the other two must cast to the types shown.
        val client = (builder.service.get() as BaseStaticClient).client()
        // A Failure rethrows its error, so callers must catch it, as ImageTabComponent.load does
        // with runCatching.
        return when (val outcome = BackendCalls.executeCall(
            client, builder.authInitialiser.get() as AuthInitialisationUseCase, builder.config.get() as Analytics, method, request,
        )) {
            is Success -> outcome.value
            is Failure -> throw outcome.error
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

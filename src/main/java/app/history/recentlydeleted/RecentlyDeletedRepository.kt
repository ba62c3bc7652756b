/*
 * Fetches the backend's soft-deleted conversations one page at a time and turns each response into
 * a RecentlyDeletedPage. prefetchConversations loads the first page and emits it on the
 * repository's shared flow. The view model's loadRecentlyDeleted then turns that result into a
 * Loaded or Error state for the screen. A cursor is carried as null in Kotlin and as an empty
 * string on the wire.
 */
package app.history.recentlydeleted

import app.auth.AuthInitialisationUseCase
import app.grpc.BaseStaticClient
import app.result.Failure
import app.result.Success
import app.survey.Analytics
import grok_api.ListRecentlyDeletedRequest
import grok_api.ListRecentlyDeletedResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.Serializable
import app.bootstrap.BackendCalls

/**
 * The conversation's id in the form the backend sends it in conversation_id.
 */
@Serializable
data class ConversationId(val serialized: String)

/** A conversation in the recently deleted list. */
@Serializable
data class DeletedConversation(val id: ConversationId, val title: String)

/** One page of the list; a null [cursor] means it was the last. */
data class RecentlyDeletedPage(val cursor: String?, val conversations: List<DeletedConversation>)

/**
 * loadRecentlyDeleted builds every item with isDeleting false.
 */
@Serializable
data class RecentlyDeletedItem(val conversation: DeletedConversation, val isDeleting: Boolean)

@Serializable
sealed interface RecentlyDeletedState

@Serializable
data object Loading : RecentlyDeletedState

@Serializable
data object Error : RecentlyDeletedState

/**
 * isPaginatable is true exactly when cursor is non-null, as loadRecentlyDeleted sets it.
 */
@Serializable
data class Loaded(val cursor: String?, val items: List<RecentlyDeletedItem>, val isPaginatable: Boolean) : RecentlyDeletedState

@Serializable
sealed interface MenuSheetState

@Serializable
data object MenuSheetHidden : MenuSheetState

@Serializable
sealed interface DeleteConfirmationDialogState

@Serializable
data object DeleteConfirmationDialogHidden : DeleteConfirmationDialogState

/** Asks whether the conversation [id] is to be deleted for good. */
@Serializable
data class DeleteConfirmationDialogVisible(val id: ConversationId) : DeleteConfirmationDialogState

/** The soft-deleted conversations on the backend, page by page; [recentlyDeletedFlow] carries each first page loaded. */
class RecentlyDeletedRepository(
    val clientProvider: BaseStaticClient,
    val authInitialiser: AuthInitialisationUseCase,
    val analytics: Analytics,
    val scope: CoroutineScope,
) {
    /**
     * replay = 1 means a collector that subscribes after the prefetch still gets the last page
     * emitted.
     */
    val recentlyDeletedFlow = MutableSharedFlow<ApiResult<RecentlyDeletedPage>>(replay = 1)

    suspend fun loadPage(cursor: String?): ApiResult<RecentlyDeletedPage> {
        // prefetchConversations passes null for the first page, and that null goes out as an empty
        // string.
        val request = ListRecentlyDeletedRequest(cursor.orEmpty())
        // A Success value is cast to the response type, so any other value throws
        // ClassCastException. An empty response cursor maps back to null, which marks the last
        // page. A Failure keeps its error unchanged.
        return when (val outcome = BackendCalls.executeCall(clientProvider.client(), authInitialiser, analytics, "list_recently_deleted", request)) {
            is Success -> (outcome.value as ListRecentlyDeletedResponse).let { response ->
                ApiResult.Success(
                    RecentlyDeletedPage(
                        response.cursor.ifEmpty { null },
                        response.conversations.map { DeletedConversation(ConversationId(it.conversation_id), it.title) },
                    ),
                )
            }
            is Failure -> ApiResult.Failure(outcome.error)
        }
    }
}

/** Loads the first page into the repository's flow, from which the list is (re)built. */
suspend fun prefetchConversations(repository: RecentlyDeletedRepository) {
    repository.recentlyDeletedFlow.emit(repository.loadPage(null))
}

/**
 * For example, a page with cursor "c2" and two conversations gives Loaded("c2", two non-deleting
 * items, isPaginatable = true). The same page with a null cursor gives isPaginatable = false. A
 * failure replaces any list on screen with Error.
 */
internal fun RecentlyDeletedViewModel.loadRecentlyDeleted(result: ApiResult<RecentlyDeletedPage>) {
    stateFlow.value = when (result) {
        is ApiResult.Success -> Loaded(
            cursor = result.value.cursor,
            items = result.value.conversations.map { RecentlyDeletedItem(conversation = it, isDeleting = false) },
            isPaginatable = result.value.cursor != null,
        )
        is ApiResult.Failure -> Error
    }
}

package app.conversations

import android.os.Environment
import app.history.HistoryUpdate
import headers.ConfigFeature
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import conversation.ConversationId
import startup.StartupTask
import java.io.File
import java.net.URL

/** What the history screen tells its component. */
sealed interface ConversationEvent

data class OnConversationClick(val conversationId: ConversationId) : ConversationEvent
data class OnConversationLongClick(val item: HistoryItemState) : ConversationEvent
data class OnConversationTitleChanged(val title: String) : ConversationEvent
data object OnConversationsLoadMore : ConversationEvent
data object OnConversationDeleteClick : ConversationEvent
data object OnConversationDeleteDismiss : ConversationEvent
data object OnConversationDeleteConfirm : ConversationEvent
data object OnConversationPinClick : ConversationEvent
data object OnConversationRenameClick : ConversationEvent
data object OnConversationRenameConfirm : ConversationEvent
data object OnConversationActionsDismiss : ConversationEvent
data class OnPinnedItemClick(val conversationId: ConversationId) : ConversationEvent
data class OnPinnedItemLongClick(val item: HistoryItemState) : ConversationEvent
data object OnPinnedItemDeleteClick : ConversationEvent
data object OnPinnedItemDeleteDismiss : ConversationEvent
data object OnPinnedItemDeleteConfirm : ConversationEvent
data object OnPinnedItemPinClick : ConversationEvent
data object OnPinnedItemRenameClick : ConversationEvent
data object OnPinnedItemRenameConfirm : ConversationEvent
data object OnPinnedItemActionsDismiss : ConversationEvent
data class OnMediaItemClick(val item: HistoryItemState) : ConversationEvent
data class OnMediaItemLongClick(val item: HistoryItemState) : ConversationEvent
data class OnMediaLinkClick(val url: String) : ConversationEvent
data object OnMediaLoadMore : ConversationEvent
data object OnMediaDownloadClick : ConversationEvent
data object OnMediaActionsDismiss : ConversationEvent
data object OnCloseClick : ConversationEvent

/** What a history list shows: its controller's [HistoryState], or the [ConversationsState] made from it. */
interface ConversationsUiState

/** A history list controller's state. */
interface HistoryState : ConversationsUiState

/** The history header; [isRefreshing] while the lists load again at the start. */
data class HeaderModel(val isRefreshing: Boolean)

/** No config value in the history's remote-config features turns pinning off. */
fun ConfigFeature.isConversationPinningEnabled() = true

/** Applies each update of the history bus to [controller] as its list [index] (see HistoryListController.apply). */
class ControllerUpdate(private val controller: HistoryListController, private val index: Int) : (Any?) -> Unit, (Any?, Any?) -> Unit {
    override fun invoke(update: Any?) = controller.apply(update as HistoryUpdate, index)

    /** With the media list's bound pin filter, which it has none of. */
    override fun invoke(update: Any?, enabled: Any?) = invoke(update)
}

/** A controller's state with the id of the conversation on screen, as the list shows it. */
class ControllerStateFlow(source: Flow<Pair<HistoryState, String?>>, val index: Int) : Flow<ConversationsUiState> by source.map({ (state, active) ->
    if (state is ItemsState) {
        ConversationsState(
            state.items.filterIsInstance<HistoryItemState>().toImmutableList(), state.cursor != null, state.actionableItem,
            state.isDeleteConfirmationPending, active?.let(::ConversationId),
        )
    } else {
        state
    }
})

/** Runs the component's [startupTask] on its scope. */
class StartupJob(private val startupTask: StartupTask, private val component: ConversationComponent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startupTask.run(component)
}

/** Saves a media item to the public downloads (API < 29), showing it as the playback state meanwhile. */
class MediaDownloadJob(
    private val controller: HistoryListController,
    private val item: HistoryItemState,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.playbackState.value = item
        runCatching {
            withContext(Dispatchers.IO) {
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                URL(url).openStream().use { input -> File(folder, item.historyItem.id).outputStream().use { input.copyTo(it) } }
            }
        }
        controller.playbackState.value = null
    }
}

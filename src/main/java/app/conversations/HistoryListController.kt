package app.conversations

import app.history.Deleted
import app.history.HistoryEvents
import app.history.HistoryUpdate
import app.history.PinChanged
import app.history.Renamed
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import history.HistoryItem
import history.HistoryList
import history.HistoryPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * One history list's controller: the pinned conversations ([pinned] true, when [filter] answers
 * true), the others (false; [filter] gives the pin filter, null for all) or the media (null). It
 * loads pages from [service], runs the long-press actions through it and posts each change to
 * [events], the user's history event bus, whose updates every list applies to itself.
 */
class HistoryListController(
    val pinned: Boolean?,
    val events: HistoryEvents,
    private val service: HistoryList,
    context: CoroutineContext,
    private val filter: suspend () -> Boolean? = { null },
) : InstanceKeeper.Instance {
    val scope = CoroutineScope(context + SupervisorJob())

    val mutableState = MutableStateFlow<HistoryState>(ItemsState().copy(isLoadingMore = true))
    val state: StateFlow<HistoryState> get() = mutableState

    /** The media item being downloaded (API < 29), while it is. */
    val playbackState = MutableStateFlow<HistoryItemState?>(null)

    init {
        scope.launch(
            block = when (pinned) {
                true -> PinnedStateCollector(this)
                false -> ConversationStateCollector(this)
                null -> ConversationAvailabilityCollector(this, null)
            },
        )
    }

    private fun items(): ItemsState? = state.value as? ItemsState

    /** Loads the first page again, replacing the list. */
    suspend fun refresh() = load(null, replace = true)

    fun onLoadMore() {
        val current = items() ?: return
        if (current.cursor != null && !current.isLoadingMore) {
            mutableState.update { (it as ItemsState).copy(isLoadingMore = true) }
            scope.launch { load(current.cursor, replace = false) }
        }
    }

    private suspend fun load(cursor: String?, replace: Boolean) {
        val page = runCatching {
            when (pinned) {
                null -> service.media(cursor)
                true -> if (filter() == true) service.conversations(cursor, true) else HistoryPage(emptyList(), null)
                false -> service.conversations(cursor, filter())
            }
        }.getOrNull()
        mutableState.update { state ->
            val current = state as ItemsState
            when {
                page == null -> current.copy(isLoadingMore = false)
                else -> current.copy(
                    items = (if (replace) emptyList() else current.items) + page.items.map { HistoryItemState(it, false) },
                    cursor = page.cursor,
                    isLoadingMore = false,
                )
            }
        }
    }

    fun onItemLongClick(item: HistoryItemState) = set { it.copy(actionableItem = item) }

    fun onDismiss() = set { it.copy(actionableItem = null, editableItem = null, isDeleteConfirmationPending = false) }

    fun onRenameClick() = set { it.copy(editableItem = it.actionableItem, actionableItem = null) }

    fun onTitleChanged(title: String) =
        set { state -> state.copy(editableItem = state.editableItem?.let { it.copy(historyItem = it.historyItem.copy(title = title)) }) }

    fun onRenameConfirm() {
        val item = items()?.editableItem?.historyItem ?: return
        set { it.copy(editableItem = null) }
        change(item) {
            service.rename(item, item.title)
            Renamed(item)
        }
    }

    fun onPinClick() {
        val item = items()?.actionableItem?.historyItem ?: return
        set { it.copy(actionableItem = null) }
        change(item) {
            service.setPinned(item, !item.pinned)
            PinChanged(item.copy(pinned = !item.pinned))
        }
    }

    fun onDeleteClick() = set { it.copy(isDeleteConfirmationPending = true) }

    fun onDeleteConfirm() {
        val item = items()?.actionableItem?.historyItem ?: return
        set { it.copy(actionableItem = null, isDeleteConfirmationPending = false) }
        change(item) {
            service.delete(item)
            Deleted(item)
        }
    }

    /** Runs [call] with the item's row loading, then posts the change it gives to every list. */
    private fun change(item: HistoryItem, call: suspend () -> HistoryUpdate) {
        markLoading(item.id, true)
        scope.launch {
            runCatching { call() }.onSuccess { events.emit(it) }
            markLoading(item.id, false)
        }
    }

    private fun markLoading(id: String, loading: Boolean) = set { state ->
        state.copy(items = state.items.map { if (it is HistoryItemState && it.historyItem.id == id) it.copy(isLoading = loading) else it })
    }

    private fun set(change: (ItemsState) -> ItemsState) = mutableState.update { if (it is ItemsState) change(it) else it }

    /**
     * Applies a change from the bus to this list, [index] 0 for the pinned list, 1 for the
     * unpinned one, 2 for one without a pin filter: a deleted conversation leaves it (with its
     * media), as does one whose pin no longer fits it; a renamed or re-pinned one changes its row,
     * and one pinned or unpinned into the list comes in at the top.
     */
    internal fun apply(update: HistoryUpdate, index: Int) = set { state ->
        val item = update.item
        val belongs = update !is Deleted && (index == 2 || item.pinned == (index == 0))
        val rows = state.items.filterNot { it is HistoryItemState && it.historyItem.conversationId == item.id && !belongs }
            .map { if (it is HistoryItemState && it.historyItem.id == item.id) it.copy(historyItem = item) else it }
        val arrives = index < 2 && belongs && update is PinChanged && rows.none { it is HistoryItemState && it.historyItem.id == item.id }
        state.copy(items = if (arrives) listOf(HistoryItemState(item, false)) + rows else rows)
    }

    override fun onDestroy() = scope.cancel()
}

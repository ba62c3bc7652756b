/*
 * Broadcasts conversation changes, each carrying the item's new state, and listeners read them
 * through the read-only updates view.
 */
package app.history

import history.HistoryItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The user's history event bus: each change made to a conversation, for every list that shows it. */
class HistoryEvents : app.session.HistoryEventSource {
    private val events = MutableSharedFlow<HistoryUpdate>(extraBufferCapacity = 16)

    val updates: SharedFlow<HistoryUpdate> get() = events

    /**
     * Suspends when a collector has 16 updates pending; with no collector the update is dropped.
     */
    suspend fun emit(update: HistoryUpdate) = events.emit(update)
}

/** A change to a conversation: [item] as it now is. */
sealed interface HistoryUpdate {
    val item: HistoryItem
}

/**
 * These are data classes, so two updates are equal when their items are.
 */
data class Renamed(override val item: HistoryItem) : HistoryUpdate

data class PinChanged(override val item: HistoryItem) : HistoryUpdate

data class Deleted(override val item: HistoryItem) : HistoryUpdate

/*
 * post never suspends: tryEmit drops the event when nobody collects or the buffer is full.
 */
package app.eventbus

import kotlinx.coroutines.flow.MutableSharedFlow

/** A bus of events for its current listeners, with room for [capacity] they have not taken yet; nothing listens to it. */
class EventBus(capacity: Int) {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = capacity)

    fun post(event: Any) {
        flow.tryEmit(event)
    }
}

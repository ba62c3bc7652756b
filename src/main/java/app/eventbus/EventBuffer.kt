package app.eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Events for whoever listens, keeping up to [capacity] that no listener has taken yet. */
class EventBuffer(capacity: Int) {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = capacity)

    val events: SharedFlow<Any> get() = flow

    fun post(event: Any) {
        flow.tryEmit(event)
    }
}

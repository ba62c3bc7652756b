/*
 * Records every logged event in a process-wide list and streams its name to listeners, while
 * events() hands out a snapshot copy.
 */
package app.core

import app.survey.PendingEvent
import app.survey.Analytics
import kotlinx.coroutines.flow.MutableSharedFlow

/** The analytics sink: keeps the events posted in this process. */
class GrokAnalytics : Analytics {
    private val logged = ArrayList<PendingEvent>()

    /** The names of the events as they are logged, for their listeners (the satisfaction score's). */
    val eventNames = MutableSharedFlow<String>(extraBufferCapacity = 64)

    override fun log(event: PendingEvent) {
        synchronized(logged) { logged.add(event) }
        // With no collector the name is dropped, and with 64 names pending it is dropped too, but
        // the event stays in the list.
        eventNames.tryEmit(event.event)
    }

    fun events(): List<PendingEvent> = synchronized(logged) { logged.toList() }
}

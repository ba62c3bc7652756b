package app.core

import app.survey.PendingEvent
import app.survey.Registry

/** The analytics sink: keeps the events posted in this process. */
class GrokAnalytics : Registry {
    private val logged = ArrayList<PendingEvent>()

    override fun log(event: PendingEvent) {
        synchronized(logged) { logged.add(event) }
    }

    fun events(): List<PendingEvent> = synchronized(logged) { logged.toList() }
}

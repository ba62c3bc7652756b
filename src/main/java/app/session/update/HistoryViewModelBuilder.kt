package app.session.update

import app.session.HistoryEventSource
import app.session.HistoryStore
import kotlin.coroutines.CoroutineContext

/** Makes a history view model from a store, an event source and a context; the view models come with the history job. */
class HistoryViewModelBuilder(val historyStore: HistoryStore, val historyEventSource: HistoryEventSource, val mainContext: CoroutineContext) {
    companion object {
        fun create(historyStore: HistoryStore, historyEventSource: HistoryEventSource, mainContext: CoroutineContext) =
            HistoryViewModelBuilder(historyStore, historyEventSource, mainContext)

        fun createFromRepo(historyStore: HistoryStore, historyEventSource: HistoryEventSource, mainContext: CoroutineContext) =
            HistoryViewModelBuilder(historyStore, historyEventSource, mainContext)
    }
}

/*
 * Bundles a history store, an event source and a coroutine context into one holder. Both factory
 * methods pass their arguments straight to the constructor, so each call builds a fresh holder of
 * the same shape.
 */
package app.session.update

import app.session.HistoryEventSource
import app.session.HistoryStore
import kotlin.coroutines.CoroutineContext

/** What a history view model is made from: a store, an event source and a context; nothing reads them. */
class HistoryViewModelBuilder(val historyStore: HistoryStore, val historyEventSource: HistoryEventSource, val mainContext: CoroutineContext) {
    companion object {
        fun create(historyStore: HistoryStore, historyEventSource: HistoryEventSource, mainContext: CoroutineContext) =
            HistoryViewModelBuilder(historyStore, historyEventSource, mainContext)

        /**
         * Builds exactly as create does.
         */
        fun createFromRepo(historyStore: HistoryStore, historyEventSource: HistoryEventSource, mainContext: CoroutineContext) =
            HistoryViewModelBuilder(historyStore, historyEventSource, mainContext)
    }
}

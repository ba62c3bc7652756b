package app.session.update

import app.session.SessionSource
import app.session.SessionStore
import kotlin.coroutines.CoroutineContext

/** Makes a history view model from a store, an event source and a context; the view models come with the history job. */
class HistoryViewModelBuilder(val sessionStore: SessionStore, val sessionSource: SessionSource, val defaultContext: CoroutineContext) {
    companion object {
        fun create(sessionStore: SessionStore, sessionSource: SessionSource, defaultContext: CoroutineContext) =
            HistoryViewModelBuilder(sessionStore, sessionSource, defaultContext)

        fun createFromRepo(sessionStore: SessionStore, sessionSource: SessionSource, defaultContext: CoroutineContext) =
            HistoryViewModelBuilder(sessionStore, sessionSource, defaultContext)
    }
}

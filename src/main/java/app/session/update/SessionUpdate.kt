package app.session.update

import app.session.SessionSource
import app.session.SessionStore
import kotlin.coroutines.CoroutineContext

/** A store, an event source and a context for a history view model; nothing reads them. */
class SessionUpdate(val sessionStore: SessionStore, val sessionSource: SessionSource, val defaultContext: CoroutineContext) {
    companion object {
        fun createSessionUpdate(sessionStore: SessionStore, sessionSource: SessionSource, defaultContext: CoroutineContext) =
            SessionUpdate(sessionStore, sessionSource, defaultContext)

        fun createSessionUpdateFromRepo(sessionStore: SessionStore, sessionSource: SessionSource, defaultContext: CoroutineContext) =
            SessionUpdate(sessionStore, sessionSource, defaultContext)
    }
}

package app.session

/** A store of the user's history that a history view model reads. */
interface HistoryStore

/** A source of the user's history events that a history view model follows. */
interface HistoryEventSource

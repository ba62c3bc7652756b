package app.history

/** The user's history event bus; its events come with the history job. */
class HistoryEvents : app.session.SessionSource

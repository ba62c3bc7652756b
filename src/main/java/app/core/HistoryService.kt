package app.core

import app.session.HistoryStore

/** The user's conversation history service that the history list reads. */
interface HistoryService : HistoryStore

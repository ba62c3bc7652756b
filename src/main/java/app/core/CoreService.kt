package app.core

import app.session.SessionStore

/** The user's conversation history service that the history list reads. */
interface CoreService : SessionStore

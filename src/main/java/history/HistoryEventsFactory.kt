/*
 * A Dagger provider, reached through one shared factory instance, that builds a new HistoryEvents
 * on each get().
 */
package history

import app.history.HistoryEvents

/** Builds the user's history event bus. */
class HistoryEventsFactory private constructor() : dagger.internal.Provider<HistoryEvents> {
    override fun get() = HistoryEvents()

    companion object {
        val instance = HistoryEventsFactory()
    }
}

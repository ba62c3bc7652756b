package builders

import javax.inject.Provider

/** Builds the history list's parts from the backend service; the screens that call it come with the history job. */
class HistoryBuilder(
    val service: Provider<*>,
    val config: Provider<*>,
    val authInitialiser: Provider<*>,
    val dateFormatter: Provider<*>,
)

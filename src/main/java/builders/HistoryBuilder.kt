package builders

import javax.inject.Provider

/** The inputs of the history's backend calls (HistoryList): the backend service, the config, the auth initialiser and the date formatter. */
class HistoryBuilder(
    val service: Provider<*>,
    val config: Provider<*>,
    val authInitialiser: Provider<*>,
    val dateFormatter: Provider<*>,
)

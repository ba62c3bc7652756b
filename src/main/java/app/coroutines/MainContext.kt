package app.coroutines

/** The graph's provider of the main coroutine context. */
typealias MainContext = dagger.internal.Provider<*>

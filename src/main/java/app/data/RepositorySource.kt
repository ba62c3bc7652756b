package app.data

/** The graph's provider of a repository. */
typealias RepositorySource = dagger.internal.Provider<*>

package app.tasks

import dagger.internal.Provider

// Both kinds hold the same repository and main context.
class RepositoryHolder(
    val repo: Provider<*>,
    val mainContext: Provider<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)

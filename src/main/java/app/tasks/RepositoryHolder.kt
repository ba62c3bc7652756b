package app.tasks

import app.coroutines.MainContext
import app.data.RepositorySource

// Both kinds hold the same repository and main context.
class RepositoryHolder(
    val repo: RepositorySource,
    val mainContext: MainContext,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)

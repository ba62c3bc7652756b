/*
 * One provider class builds either of two holders from four providers, chosen by constructor.
 * get() resolves every input in order and wraps the list. The order differs: the repository's list
 * starts with the service, and the shared list starts with the auth initialiser.
 */
package history

import app.core.HistoryService
import app.provider.ProviderFactory
import javax.inject.Provider

/** The user's conversation history over the backend: the inputs it is built from (HistoryList makes the history's calls). */
class HistoryRepository(val inputs: List<Any?>) : HistoryService

/** The user's shared-conversation list: the inputs it is built from, which nothing reads. */
class SharedConversations(val inputs: List<Any?>)

/** Builds the history repository, or (with the auth initialiser first) the shared-conversation list. */
class HistoryRepositoryFactory private constructor(private val shared: Boolean, private val inputs: List<Provider<*>>) :
    dagger.internal.Provider<Any> {
    constructor(service: Provider<*>, config: Provider<*>, authInitialiser: Provider<*>, dateFormatter: Provider<*>) :
        this(false, listOf(service, config, authInitialiser, dateFormatter))

    constructor(authInitialiser: ProviderFactory, service: Provider<*>, config: Provider<*>, analytics: Provider<*>) :
        this(true, listOf(authInitialiser, service, config, analytics))

    /**
     * The inputs are resolved again on each get(), so every call yields a new object with freshly
     * provided values.
     */
    override fun get(): Any = inputs.map { it.get() }.let { if (shared) SharedConversations(it) else HistoryRepository(it) }
}

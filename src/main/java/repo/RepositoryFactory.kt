/*
 * Two public constructors gather six providers into one list, and which constructor ran decides
 * what get builds from their values. The constructor with a Factory in fifth place builds a
 * ConversationListRepository; the other builds a ModelSelectorStoreImpl.
 */
package repo

import app.selector.ModelSelectorStoreImpl
import dagger.internal.Factory
import javax.inject.Provider

/** The user's conversation list source: the inputs it is built from, which nothing reads. */
class ConversationListRepository(val inputs: List<Any?>)

/** Builds the model repository, or (with the scope in fifth place) the conversation list repository. */
class RepositoryFactory private constructor(private val inputs: List<Provider<*>>, private val list: Boolean) :
    dagger.internal.Provider<Any> {
    constructor(credentials: Provider<*>, config: Provider<*>, service: Provider<*>, authInitialiser: Provider<*>, activeConversation: Provider<*>, unread: Provider<*>) :
        this(listOf(credentials, config, service, authInitialiser, activeConversation, unread), false)

    constructor(service: Provider<*>, config: Provider<*>, authInitialiser: Provider<*>, dateFormatter: Provider<*>, scope: Factory<*>, historyEvents: Provider<*>) :
        this(listOf(service, config, authInitialiser, dateFormatter, scope, historyEvents), true)

    /**
     * Every call asks each provider again, in list order, and passes the values as one list to a
     * new object.
     */
    override fun get(): Any = inputs.map { it.get() }.let { if (list) ConversationListRepository(it) else ModelSelectorStoreImpl(it) }
}

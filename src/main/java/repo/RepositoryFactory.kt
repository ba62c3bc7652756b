package repo

import app.selector.ModelSelectorStoreImpl
import dagger.internal.Factory
import javax.inject.Provider

/** The user's conversation list source: the inputs it is built from, which nothing reads. */
class ConversationListRepository(val inputs: List<Any?>)

/** Builds the model repository, or (with the scope in fifth place) the conversation list repository. */
class RepositoryFactory private constructor(private val inputs: List<Provider<*>>, private val list: Boolean) :
    dagger.internal.Provider<Any> {
    constructor(a: Provider<*>, b: Provider<*>, c: Provider<*>, d: Provider<*>, e: Provider<*>, f: Provider<*>) :
        this(listOf(a, b, c, d, e, f), false)

    constructor(a: Provider<*>, b: Provider<*>, c: Provider<*>, d: Provider<*>, scope: Factory<*>, f: Provider<*>) :
        this(listOf(a, b, c, d, scope, f), true)

    override fun get(): Any = inputs.map { it.get() }.let { if (list) ConversationListRepository(it) else ModelSelectorStoreImpl(it) }
}

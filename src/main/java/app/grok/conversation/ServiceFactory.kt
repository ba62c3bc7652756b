/*
 * Builds one of five storage-backed services, chosen by an integer id, each from the same three
 * inputs: a DataStore file producer, a coroutine scope and an IO coroutine context. The
 * constructors differ only in argument order and typing. The untyped ones resolve the scope once,
 * when the factory is made, and those without an id fix it to 1. get() then switches on the id and
 * builds a fresh instance on every call.
 */
package app.grok.conversation

import app.core.SurveyStore
import app.media.DataStoreFileProducer
import app.media.ModelDataStore
import app.storage.ConversationCache
import app.storage.ConversationHistory
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dispatch.DispatcherProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * id selects the product: 0 gives ShareLinkService, 1 ModelDataStore, 2 ConversationCache, 3
 * ConversationHistory, and any other value, negative included, SurveyStore.
 */
class ServiceFactory(
    val dataStoreFileProducer: Provider<DataStoreFileProducer>,
    val scope: InstanceFactory<CoroutineScope>,
    val ioContext: Provider<CoroutineContext>,
    val id: Int,
) : Factory<Any> {
    /**
     * Takes the IO context before the scope, swaps them back, and always yields a ModelDataStore
     * factory.
     */
    constructor(
        dataStoreFileProducer: Provider<DataStoreFileProducer>,
        ioContext: Provider<CoroutineContext>,
        scope: InstanceFactory<CoroutineScope>,
    ) : this(dataStoreFileProducer, scope, ioContext, 1)

    /** The user graph's untyped providers: the scope is handed on as an instance factory. */
    @Suppress("UNCHECKED_CAST")
    constructor(dataStoreFileProducer: dagger.internal.Provider<*>, scope: Factory<*>, ioContext: DispatcherProvider, id: Int) : this(
        dataStoreFileProducer as Provider<DataStoreFileProducer>,
        InstanceFactory.create(scope.get() as CoroutineScope) as InstanceFactory<CoroutineScope>,
        ioContext,
        id,
    )

    /** The user graph's untyped providers, for the ModelDataStore form. */
    constructor(dataStoreFileProducer: dagger.internal.Provider<*>, ioContext: DispatcherProvider, scope: Factory<*>) :
        this(dataStoreFileProducer, scope, ioContext, 1)

    override fun get(): Any {
        // Nothing is cached, so two get() calls for id 0 build two ShareLinkService objects, each
        // creating its own preferences DataStore.
        return when (id) {
            0 -> {
                val producer = dataStoreFileProducer.get()
                val coroutineScope = scope.get()
                val io = ioContext.get()
                ShareLinkService(coroutineScope, producer, io)
            }
            // This branch asks the scope and context providers before the file producer, while the
            // other branches ask the producer first; the order matters only if those providers
            // have side effects.
            1 -> {
                val coroutineScope = scope.get()
                val io = ioContext.get()
                val producer = dataStoreFileProducer.get()
                ModelDataStore(coroutineScope, producer, io)
            }
            2 -> {
                val producer = dataStoreFileProducer.get()
                val coroutineScope = scope.get()
                val io = ioContext.get()
                ConversationCache(coroutineScope, producer, io)
            }
            3 -> {
                val producer = dataStoreFileProducer.get()
                val coroutineScope = scope.get()
                val io = ioContext.get()
                ConversationHistory(coroutineScope, producer, io)
            }
            else -> {
                // Reached for every id outside 0 to 3.
                val producer = dataStoreFileProducer.get()
                val coroutineScope = scope.get()
                val io = ioContext.get()
                SurveyStore(coroutineScope, producer, io)
            }
        }
    }
}

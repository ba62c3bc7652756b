package app.storage

import app.media.DataStoreFileProducer
import app.media.UserDataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The user's cached conversations. */
class ConversationCache(scope: CoroutineScope, fileProducer: DataStoreFileProducer, ioContext: CoroutineContext) :
    UserDataStore(scope, fileProducer, ioContext, "conversation_cache")

/** The user's conversation history store. */
class ConversationHistory(scope: CoroutineScope, fileProducer: DataStoreFileProducer, ioContext: CoroutineContext) :
    UserDataStore(scope, fileProducer, ioContext, "conversation_history")

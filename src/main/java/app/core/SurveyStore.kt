package app.core

import app.media.DataStoreFileProducer
import app.media.UserDataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The user's survey answers store. */
class SurveyStore(scope: CoroutineScope, fileProducer: DataStoreFileProducer, ioContext: CoroutineContext) :
    UserDataStore(scope, fileProducer, ioContext, "survey")

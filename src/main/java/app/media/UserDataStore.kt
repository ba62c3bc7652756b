/*
 * Creates a Preferences DataStore whose file lives in the user's own folder; ModelDataStore fixes
 * the name to "model".
 */
package app.media

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import kotlin.coroutines.CoroutineContext

/** A preferences DataStore in the user's folder, kept open in the user's scope plus the IO context. */
open class UserDataStore(scope: CoroutineScope, fileProducer: DataStoreFileProducer, ioContext: CoroutineContext, name: String) {
    /**
     * The store works in scope plus ioContext, so it stops when the user's scope is cancelled. Two
     * live stores on the same user and name would share one file, which DataStore does not allow.
     */
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope + ioContext) { fileProducer.file(name) }
}

/** The user's model selection store. */
class ModelDataStore(scope: CoroutineScope, fileProducer: DataStoreFileProducer, ioContext: CoroutineContext) :
    UserDataStore(scope, fileProducer, ioContext, "model")

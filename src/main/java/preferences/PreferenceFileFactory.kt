/*
 * Each get builds a new object chosen by kind, casting the two factories' results to its
 * arguments: 0 gives a DataStoreFileProducer (Context, UserId), and any other value gives a
 * CredentialsRepository (Context, CoroutineScope).
 */
package preferences

import android.content.Context
import app.credentials.CredentialsRepository
import app.media.DataStoreFileProducer
import app.user.UserId
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineScope

/** Kind 0: the user's DataStore files, from the context and the user id; kind 1: the credentials repository, from the context and the app scope. */
class PreferenceFileFactory(private val context: Factory<*>, private val holder: Factory<*>, private val kind: Int) :
    dagger.internal.Provider<Any> {
    override fun get(): Any = when (kind) {
        // If a factory yields another type, the cast fails with ClassCastException.
        0 -> DataStoreFileProducer(context.get() as Context, holder.get() as UserId)
        else -> CredentialsRepository(context.get() as Context, holder.get() as CoroutineScope)
    }
}

package preferences

import android.content.Context
import app.credentials.CredentialsRepository
import app.media.DataStoreFileProducer
import app.user.UserId
import inject.ValueHolder
import kotlinx.coroutines.CoroutineScope

/** Kind 0: the user's DataStore files, from the context and the user id; kind 1: the credentials repository, from the context and the app scope. */
class PreferenceFileFactory(private val context: ValueHolder, private val holder: ValueHolder, private val kind: Int) :
    dagger.internal.Provider<Any> {
    override fun get(): Any = when (kind) {
        0 -> DataStoreFileProducer(context.value as Context, holder.value as UserId)
        else -> CredentialsRepository(context.value as Context, holder.value as CoroutineScope)
    }
}

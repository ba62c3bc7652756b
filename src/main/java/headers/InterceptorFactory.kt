/*
 * Serves several unrelated bindings from one provider class, chosen by kind. Each is built from
 * the value of source, and that value must have the type its kind expects.
 */
package headers

import app.credentials.CredentialsRepository
import app.grpc.AuthHeaderInterceptor
import app.grpc.Transport
import app.preferences.UserPreferences
import okhttp3.Interceptor
import javax.inject.Provider

/** A remote-config value of [kind] that the chat (2) and history (3) features read. */
class ConfigFeature(val kind: Int, val config: Any?)

/**
 * Kind 4: the auth-header interceptor over the credentials in [source]; kind 0: the backend's
 * OkHttp client with the header interceptors in [source]; kind 1: the user's preferences; kinds 2
 * and 3: config features.
 */
class InterceptorFactory(private val source: Provider<*>, private val kind: Int) : dagger.internal.Provider<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        // The lambda calls credentials.current() each time the interceptor invokes it, rather than
        // capturing one value at build time.
        4 -> (source.get() as CredentialsRepository).let { credentials -> AuthHeaderInterceptor { credentials.current() } }
        // The source must yield a collection of interceptors, such as the list that GrpcFactory
        // builds.
        0 -> Transport.httpClient(source.get() as Collection<Interceptor>)
        1 -> UserPreferences(source.get())
        else -> ConfigFeature(kind, source.get())
    }
}

/*
 * Resolves its dependency only when get() is called, so each call builds a new channel or a new
 * factory over the same source.
 */
package network

import app.bootstrap.AppComponent
import app.bootstrap.UserComponentFactory
import app.grpc.Transport
import okhttp3.OkHttpClient

/** Kind 0: the gRPC channel over the OkHttp client that [source] provides; kind 1: the user-graph factory of the app graph [source]. */
class ChannelFactory(private val kind: Int, private val source: Any) : dagger.internal.Provider<Any> {
    override fun get(): Any = when (kind) {
        0 -> Transport.channel((source as javax.inject.Provider<*>).get() as OkHttpClient)
        else -> UserComponentFactory(source as AppComponent)
    }
}

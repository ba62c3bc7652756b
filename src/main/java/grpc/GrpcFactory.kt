/*
 * Serves two bindings from one class, chosen by which constructor built it. With an interceptor
 * set it builds the header interceptor list; otherwise it returns the value of its source as it
 * is.
 */
package grpc

import app.grpc.UserAgentInterceptor
import dispatch.DispatcherProvider
import dagger.internal.SetFactory
import okhttp3.Interceptor
import javax.inject.Provider

/**
 * With a [SetFactory]: the backend's header interceptors, the User-Agent first, then the set's.
 * With a context: binds the list repository to the IO context for the list screens.
 */
class GrpcFactory private constructor(private val source: Provider<*>, private val interceptors: SetFactory<Any?>?, val ioContext: DispatcherProvider?) :
    dagger.internal.Provider<Any> {
    constructor(userAgent: Provider<*>, interceptors: SetFactory<Any?>) : this(userAgent, interceptors, null)

    constructor(listRepository: Provider<*>, ioContext: DispatcherProvider) : this(listRepository, null, ioContext)

    /**
     * The User-Agent interceptor comes first, ahead of the set's, so a set of two gives a list of
     * three. Every element of the set must be an Interceptor or the cast fails, and without a set
     * a null source value throws.
     */
    override fun get(): Any =
        interceptors?.let { listOf<Interceptor>(UserAgentInterceptor(source.get() as String)) + it.get().map { i -> i as Interceptor } }
            ?: source.get()!!
}

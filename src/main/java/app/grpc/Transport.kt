/*
 * Assembles the backend channel: an OkHttp client that carries the interceptors, with Wire's gRPC
 * client on top. Both builders read the base URL from a system property unless they are given one.
 */
package app.grpc

import app.auth.model.AuthRequest
import com.squareup.wire.GrpcClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response

/** Sets the app's User-Agent (app/device/AppInfoSupplier.kt) on every backend request. */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    /**
     * header() replaces any User-Agent the request already has.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}

/** Adds the current credentials' headers: the sso cookies when signed in, the anonymous id, challenge and signature otherwise. */
class AuthHeaderInterceptor(private val credentials: () -> AuthRequest?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Read on every request, so a login or logout applies to the next call; with null
        // credentials the request goes out unchanged.
        credentials()?.getHeaders()?.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}

/** Builds the channel to the backend: one OkHttp client with the interceptors, and Wire's gRPC client over it. */
object Transport {
    /** The setting that holds the backend's base URL, e.g. http://127.0.0.1:PORT/ for the stand-in server. */
    const val ADDRESS_PROPERTY = "backend.url"

    /**
     * Fails when called, not at start-up, and each call that relies on the default reads the
     * property afresh.
     */
    fun address(): String =
        System.getProperty(ADDRESS_PROPERTY) ?: throw IllegalStateException("$ADDRESS_PROPERTY is not set")

    fun httpClient(interceptors: Collection<Interceptor>, baseUrl: String = address()): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // A plain-text address speaks HTTP/2 without TLS negotiation, as gRPC needs.
        builder.protocols(
            if (baseUrl.startsWith("http:")) listOf(Protocol.H2_PRIOR_KNOWLEDGE) else listOf(Protocol.HTTP_2, Protocol.HTTP_1_1),
        )
        // Interceptors run in the collection's order.
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    fun channel(httpClient: OkHttpClient, baseUrl: String = address()): GrpcClient =
        GrpcClient.Builder().client(httpClient).baseUrl(baseUrl).build()
}

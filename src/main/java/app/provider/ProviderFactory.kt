package app.provider

import app.binding.Binding
import app.core.HistoryService
import app.data.Initializable
import app.fetch.Fetcher
import app.host.Host
import dagger.internal.Provider
import app.network.NetworkClient
import com.squareup.wire.GrpcClient

// Builds one of several dependencies, selected by [kind], from the wrapped [factory]
class ProviderFactory : Provider<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    var factory: Provider<*>? = null

    constructor() {
        // The factory stays null here, so get() throws IllegalStateException until a factory is
        // assigned.
        kind = 4
    }

    constructor(factory: Provider<*>?, kind: Int) {
        this.kind = kind
        this.factory = factory
    }

    /**
     * The module argument is ignored.
     */
    constructor(module: Any?, factory: Provider<*>?, kind: Int) {
        this.kind = kind
        this.factory = factory
    }

    /** The delegate of a kind-4 provider, set once after the graph that it closes a cycle in is built. */
    var delegate: Provider<*>?
        get() = factory
        set(value) {
            factory = value
        }

    /**
     * Kinds outside 1 to 6 fall through to else and return the supplied GrpcClient itself.
     */
    override fun get(): Any? = when (kind) {
        1 -> {
            // The client is required but not passed on
            factory!!.get() as GrpcClient
            NetworkClient()
        }
        2 -> Fetcher(factory!!.get() as GrpcClient)
        3 -> Binding(0, factory!!.get() as Initializable)
        4 -> {
            // Kind 4 throws IllegalStateException on a null factory. The other kinds throw
            // NullPointerException through !!.
            val delegate = factory ?: throw IllegalStateException()
            delegate.get()
        }
        5 -> Binding(1, factory!!.get() as Host)
        6 -> factory!!.get() as HistoryService
        else -> factory!!.get() as GrpcClient
    }
}

package app.provider

import app.audio.JavaAudioController
import app.audio.NoOpAudioController
import app.binding.Binding
import app.check.ProvisionChecks
import app.core.CoreService
import app.data.DataSource
import app.fetch.Fetcher
import app.host.Host
import app.http.HttpClient
import app.inject.ValueSupplier
import app.network.NetworkClient
import app.processing.CustomAudioProcessingFactory
import io.livekit.android.room.a_2
import livekit.org.webrtc.ExternalAudioProcessingFactory
import livekit.org.webrtc.audio.AudioDeviceModule
import livekit.org.webrtc.audio.JavaAudioDeviceModule

// Builds one of several dependencies, selected by [kind], from the wrapped [factory]
class ProviderFactory : ValueSupplier<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    var factory: ValueSupplier<*>? = null

    constructor() {
        // The factory stays null here, so get() throws IllegalStateException until a factory is
        // assigned.
        kind = 4
    }

    constructor(factory: ValueSupplier<*>?, kind: Int) {
        this.kind = kind
        this.factory = factory
    }

    /**
     * The module argument is ignored.
     */
    constructor(module: Any?, factory: ValueSupplier<*>?, kind: Int) {
        this.kind = kind
        this.factory = factory
    }

    /**
     * Kinds outside 0 to 9 fall through to else and return the supplied HttpClient itself.
     */
    override fun get(): Any? = when (kind) {
        0 -> {
            val engine = factory!!.get() as a_2
            EngineRegistry(engine)
        }
        1 -> {
            // The client is required but not passed on
            factory!!.get() as HttpClient
            NetworkClient()
        }
        2 -> Fetcher(factory!!.get() as HttpClient)
        3 -> Binding(0, factory!!.get() as DataSource)
        4 -> {
            // Kind 4 throws IllegalStateException on a null factory. The other kinds throw
            // NullPointerException through !!.
            val delegate = factory ?: throw IllegalStateException()
            delegate.get()
        }
        5 -> Binding(1, factory!!.get() as Host)
        6 -> factory!!.get() as CoreService
        7 -> {
            val audioDeviceModule = factory!!.get() as AudioDeviceModule
            // Only a JavaAudioDeviceModule gets a working controller. Any other module gets the
            // no-op one.
            if (audioDeviceModule is JavaAudioDeviceModule) {
                JavaAudioController(audioDeviceModule)
            } else {
                NoOpAudioController()
            }
        }
        8 -> factory!!.get() as CustomAudioProcessingFactory
        9 -> {
            val customAudioProcessingFactory = factory!!.get() as CustomAudioProcessingFactory
            val externalFactory: ExternalAudioProcessingFactory? = customAudioProcessingFactory.externalFactory
            ProvisionChecks.checkProvided(externalFactory)
            externalFactory
        }
        else -> factory!!.get() as HttpClient
    }
}

package ai.x.grok

import app.grpc.Transport
import standin.StandInServer

/** The stand-in backend, started once per JVM before the Application reads the backend.url setting. */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer().also { System.setProperty(Transport.ADDRESS_PROPERTY, it.start()) }
    }
}

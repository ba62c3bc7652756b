package ai.x.grok

import app.grpc.Transport
import app.user.UserId
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** The stand-in backend, started once per JVM before the Application reads the backend.url setting. */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer().also { System.setProperty(Transport.ADDRESS_PROPERTY, it.start()) }
    }

    /** The running application's graph for [user], over the stand-in. */
    fun userGraph(user: String) = server.let {
        (RuntimeEnvironment.getApplication() as GrokApplication).appGraph().loaderOptions.get().getComponent(UserId(user))
    }
}

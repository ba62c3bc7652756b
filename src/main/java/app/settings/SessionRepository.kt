/*
 * Keeps a user session's backend service, its analytics and a lazily provided auth initialisation.
 * It also holds a flag that turns false once onPreLogout runs, so collectors of active see the
 * session end.
 */
package app.settings

import app.grpc.GrokGrpcService
import app.survey.Analytics
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow

/** The user's session repository: the backend service, the analytics sink and the auth initialisation it calls. */
class SessionRepository(val service: GrokGrpcService, val analytics: Analytics, val authInitialisation: Lazy<*>) {
    /** True until the user's graph is torn down. */
    val active = MutableStateFlow(true)

    /** Runs before the user's graph is dropped: the session ends. */
    suspend fun onPreLogout() {
        active.value = false
    }
}

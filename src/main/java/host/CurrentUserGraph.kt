/*
 * Resolves the current user's component on every read of graph. The key is the signed-in user's
 * id, or the anonymous user id when there are no credentials, so a change of account is picked up
 * on the next read.
 */
package host

import ai.x.grok.GrokApplication
import app.bootstrap.GrokComponent
import app.user.UserId
import user.component.DependencyFactory

/** Where the settings screens find the current user's graph. */
class CurrentUserGraph(val application: GrokApplication) {
    val graph: GrokComponent
        get() = application.appGraph().userComponentProvider.get().getComponent(
            UserId(application.credentialsRepository.getUserCredentials()?.getUserId() ?: DependencyFactory.ANONYMOUS_USER),
        )
}

/*
 * Keeps one GrokComponent for one user at a time and builds it from the factory's parent component
 * with its own coroutine scope. getComponent holds a lock while it either returns the cached
 * component for the same user or swaps in a new one. To swap, it first calls destroyComponent,
 * which runs the session repository's pre-logout hook on the IO context and then cancels the old
 * component's scope. Because destroyComponent blocks the calling thread, a user switch holds the
 * lock until teardown finishes.
 */
package user.component

import app.bootstrap.GrokComponent
import app.bootstrap.UserComponentFactory
import app.coroutines.runSuspendCatching
import app.user.UserId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import logging.LogLevel
import logging.Logging

class UserComponentProvider(
    private val userComponentFactory: UserComponentFactory,
    private val computationContext: CoroutineContext,
    private val ioContext: CoroutineContext,
) {
    /**
     * Null until the first getComponent call, and changed only while the lock is held.
     */
    private var component: GrokComponent? = null
    private val lock = Any()

    fun destroyComponent(component: GrokComponent) {
        val destroyMessage = "Destroying the user component for ${component.userId}"
        Logging.writers.values
            .filter { it.getPriority() <= LogLevel.Debug }
            .forEach { it.logDebug("UserComponentProvider", destroyMessage) }
        // Blocks until every pre-logout handler has run before the component's scope is cancelled
        runBlocking {
            withContext(ioContext) {
                // The set has a single element, so only the session repository's hook is called.
                setOf(component.grokSessionRepo.get()).forEach { onPreLogoutHandler ->
                    val callMessage = "Calling onPreLogout for ${onPreLogoutHandler::class.simpleName}"
                    Logging.writers.values
                        .filter { it.getPriority() <= LogLevel.Debug }
                        .forEach { it.logDebug("UserComponentProvider", callMessage) }
                    runSuspendCatching(EmptyCoroutineContext) {
                        onPreLogoutHandler.onPreLogout()
                    }
                }
            }
        }
        // This runs only after runBlocking returns, so it comes after the pre-logout handlers.
        component.appScopeFactory.cancel()
    }

    fun getComponent(userId: UserId): GrokComponent {
        synchronized(lock) {
            component.let {
                // The cached component is reused only when its userId is the one asked for. Any
                // other user replaces it.
                if (it != null && it.userId == userId) {
                    return it
                }
                if (it != null) {
                    destroyComponent(it)
                }

                val createMessage = "Creating a new user component for $userId"
                Logging.writers.values
                    .filter { logger -> logger.getPriority() <= LogLevel.Debug }
                    .forEach { logger -> logger.logDebug("UserComponentProvider", createMessage) }

                // Because of the SupervisorJob, a failing child coroutine does not cancel the
                // other children of this scope.
                val scope = CoroutineScope(computationContext + SupervisorJob())

                // The new component is stored before it is returned, so a later call with the same
                // userId reuses it.
                return GrokComponent(userComponentFactory.parentComponent, userId, scope).also {
                    component = it
                }
            }
        }
    }
}

/*
 * Holds a mutex together with an optional subscriber that can be replaced.
 */
package dependency

import kotlinx.coroutines.sync.Mutex
import sessions.Subscriber

data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)

/*
 * Declares one stream of enabled-flag name sets for collectors to follow.
 */
package app.selector

import kotlinx.coroutines.flow.Flow

/** The flag repository as a flow: the names of the flags that are on, each time the flags load. */
interface FlagSelector {
    val flagKeys: Flow<Set<String>>
}

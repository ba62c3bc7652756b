/*
 * Wraps the ChildStackEntry constructor as a singleton function object, for code that takes a
 * (RouteId?, ChildConfig?) -> ChildStackEntry.
 */
package stackanimation

import config.ChildConfig
import config.ChildStackEntry
import routing.RouteId

object ChildStackEntryFactory :
    (
        RouteId?, ChildConfig?
    ) -> ChildStackEntry {
    /**
     * Either argument may be null; both are stored unchanged in the entry.
     */
    override fun invoke(routeId: RouteId?, childConfig: ChildConfig?): ChildStackEntry =
        ChildStackEntry(routeId, childConfig)
}

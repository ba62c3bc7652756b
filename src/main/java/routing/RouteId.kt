/*
 * A route's string id; @Serializable generates its kotlinx.serialization serializer.
 */
package routing

import kotlinx.serialization.Serializable

@Serializable
data class RouteId(val id: String)

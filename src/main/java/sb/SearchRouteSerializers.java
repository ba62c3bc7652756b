/*
 * Exposes RouteSerializerHolder.serializer, returning that same static field on every call.
 */
package sb;

import kotlinx.serialization.KSerializer;

public final class SearchRouteSerializers {
    public final KSerializer serializer() {
        return RouteSerializerHolder.serializer;
    }
}

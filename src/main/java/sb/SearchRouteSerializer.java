/*
 * Exposes SearchRouteSerializerHolder.serializer, returning that same static field on every call.
 */
package sb;

import kotlinx.serialization.KSerializer;

public final class SearchRouteSerializer {
    public final KSerializer serializer() {
        return SearchRouteSerializerHolder.serializer;
    }
}

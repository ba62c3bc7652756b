/*
 * Marks serializable destinations; Companion exposes the shared DestinationCompanion instance.
 */
package sb;

import kotlinx.serialization.Serializable;

@Serializable
public interface Destination {
    public static final DestinationCompanion Companion = DestinationCompanion.instance;
}

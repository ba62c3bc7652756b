/*
 * A singleton settings-stack key whose serializer is built lazily by SettingsStackFactory kind 0.
 * All DataControlsKey instances are equal and share one constant hash, so it acts as a value key.
 */
package app.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class DataControlsKey implements SettingsKey {
    public static final DataControlsKey INSTANCE = new DataControlsKey();
    /**
     * With PUBLICATION mode, concurrent first callers may each build a serializer, but only one is
     * kept and returned to all of them.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SettingsStackFactory(0));

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DataControlsKey;
    }

    public int hashCode() {
        return -966356559;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "DataControls";
    }
}

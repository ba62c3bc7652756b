package app.settings;

import annotations.Serializable2;
import kotlinx.serialization.KSerializer;
import lang.LazyMode;
import lang.LazyValue;
import lazy.Lazy;

/**
 * Singleton key. Equality is by type, so any instance equals INSTANCE.
 */
@Serializable2
public final class DataControlsKey implements SettingsKey {
    public static final DataControlsKey INSTANCE = new DataControlsKey();
    public static final Object serializerLazy = Lazy.lazyOf(LazyMode.PUBLICATION, new SettingsStackFactory(0));

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DataControlsKey;
    }

    public int hashCode() {
        // Constant hash, consistent with the type-only equals.
        return -966356559;
    }

    /**
     * The serializer is built on first use by factory kind 0 and then reused.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }

    public String toString() {
        return "DataControls";
    }
}

package app.settings;

import annotations.Serializable2;
import kotlinx.serialization.KSerializer;
import lang.LazyMode;
import lang.LazyValue;
import lazy.Lazy;

@Serializable2
public final class RootKey implements SettingsKey {
    public static final RootKey INSTANCE = new RootKey();
    public static final Object serializerLazy = Lazy.lazyOf(LazyMode.PUBLICATION, new SettingsStackFactory(2));

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RootKey;
    }

    public int hashCode() {
        // Constant hash, consistent with the type-only equals.
        return -1387035885;
    }

    /**
     * The serializer is built on first use by factory kind 2 and then reused.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }

    public String toString() {
        return "Root";
    }
}

/*
 * The singleton root key of the settings stack. Its serializer is built lazily by
 * SettingsStackFactory kind 2, and every instance equals every other with one constant hash.
 */
package app.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class RootKey implements SettingsKey {
    public static final RootKey INSTANCE = new RootKey();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SettingsStackFactory(2));

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RootKey;
    }

    public int hashCode() {
        return -1387035885;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "Root";
    }
}

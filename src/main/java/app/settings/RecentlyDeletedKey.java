/*
 * A singleton settings-stack key whose serializer is built lazily by SettingsStackFactory kind 1.
 * Every instance equals every other and hashes to one constant.
 */
package app.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class RecentlyDeletedKey implements SettingsKey {
    public static final RecentlyDeletedKey INSTANCE = new RecentlyDeletedKey();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SettingsStackFactory(1));

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RecentlyDeletedKey;
    }

    public int hashCode() {
        return -2002282589;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        // The text differs from the class name and matches the last segment of the serial name set
        // for kind 1 in SettingsStackFactory.
        return "RecentlyDeletedConversation";
    }
}

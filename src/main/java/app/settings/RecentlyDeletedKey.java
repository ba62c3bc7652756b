package app.settings;

import annotations.Serializable2;
import kotlinx.serialization.KSerializer;
import lang.LazyMode;
import lang.LazyValue;
import lazy.Lazy;

@Serializable2
public final class RecentlyDeletedKey implements SettingsKey {
    public static final RecentlyDeletedKey INSTANCE = new RecentlyDeletedKey();
    public static final Object serializerLazy = Lazy.lazyOf(LazyMode.PUBLICATION, new SettingsStackFactory(1));

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RecentlyDeletedKey;
    }

    public int hashCode() {
        // Constant hash, consistent with the type-only equals.
        return -2002282589;
    }

    /**
     * The serializer is built on first use by factory kind 1 and then reused.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }

    public String toString() {
        return "RecentlyDeletedConversation";
    }
}

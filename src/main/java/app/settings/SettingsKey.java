package app.settings;

import annotations.Serializable2;

@Serializable2
public interface SettingsKey {
    /**
     * Shared companion instance, reachable from the interface itself.
     */
    SettingsKeyCompanion Companion = SettingsKeyCompanion.INSTANCE;
}

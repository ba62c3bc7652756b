/*
 * A serializable marker for settings-stack keys that exposes a shared Companion instance.
 */
package app.settings;

import kotlinx.serialization.Serializable;

@Serializable
public interface SettingsKey {
    SettingsKeyCompanion Companion = SettingsKeyCompanion.INSTANCE;
}

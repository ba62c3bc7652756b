package annotations

/** Marks the settings route keys as serializable; their serializers are built by hand (SettingsStackFactory). */
annotation class Serializable2

package app.settings

/** The companion of the settings routes ([SettingsKey.Companion]); their serializer comes with the settings job. */
object SettingsKeyCompanion

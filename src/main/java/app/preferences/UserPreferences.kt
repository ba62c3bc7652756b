package app.preferences

/** The user's preferences read from the remote config; they hold only the config. */
class UserPreferences(val config: Any?)

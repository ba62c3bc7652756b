package app.preferences

/** The user's preferences read from the remote config; their members come with the chat job. */
class UserPreferences(val config: Any?)

package app.bootstrap

/** The image loader's fixed settings; the loader reads none yet. */
object AppConfig

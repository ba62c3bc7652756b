package app.logging

import logging.Logging

typealias LogLevel = logging.LogLevel

/** The log writers under the names the per-user graph reads them by. */
object Loggers {
    val loggers get() = Logging.writers
}

object Settings {
    val LOGGERS get() = Logging.writers
}

package app.bootstrap

/** Stands for an error logged without a throwable, so that it is reported with its message. */
class LoggedException(message: String?) : Exception(message)

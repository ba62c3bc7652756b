package logging

enum class LogLevel { Debug, Info, Error }

/** A log writer; the facade's writers get their lines through [debug] and [error]. */
interface Logger {
    fun logError(log: String?, message: String?, throwable: Throwable?)

    fun logDebug(log: String?, message: String)

    fun logException(log: String?, message: String, exception: Exception?)

    fun getPriority(): LogLevel

    val minLevel: LogLevel get() = getPriority()

    fun minLevel(): LogLevel = getPriority()

    fun level(): LogLevel = getPriority()

    fun log(tag: String?, message: String) = logDebug(tag, message)

    fun debug(tag: String?, message: String) = logDebug(tag, message)

    fun error(tag: String?, message: String, throwable: Throwable?) = logError(tag, message, throwable)

    fun c(): LogLevel = getPriority()

    fun d(tag: String?, message: String, throwable: Throwable?) = logDebug(tag, message)
}

/** The registered log writers, by name. */
object Logging {
    val writers = mutableMapOf<String, Logger>()
}
